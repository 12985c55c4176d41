/*
 * Backs the data usage screen. The constructor reads the viewed_data_usage preference once to
 * choose the button label, publishing a string resource id through buttonTitle. Navigation events
 * sent into eventChannel reach the screen through the events Flow.
 */
package app.ui.actions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.Channel;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.checkin.prefs.PreferencesHolder;

import scot.nhs.nss.checkin.R;

public final class DataUsageViewModel extends ViewModel {

   public final PreferencesHolder repository;

   public final Channel<NavigationEvent> eventChannel;

   public final Flow<NavigationEvent> events;

   /**
    * Set once in the constructor, holding a string resource id rather than text.
    */
   public final LiveData<Integer> buttonTitle;

   public DataUsageViewModel(PreferencesHolder repository) {
      this.repository = repository;
      // Rendezvous with SUSPEND means a send waits until a collector receives, so no event is
      // buffered.
      this.eventChannel = ChannelKt.Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null);
      // receiveAsFlow hands each event to only one collector, even if several collect.
      this.events = FlowKt.receiveAsFlow(eventChannel);
      this.buttonTitle = new MutableLiveData<>();

      // A missing key counts as not viewed: a first visit shows the next label, later visits the
      // OK label.
      boolean viewed = repository.sharedPreferences.getBoolean("viewed_data_usage",
         false);

      int value;
      if (viewed) {
         value = R.string.data_usage_ok_button_title;
      } else {
         if (viewed) {
            throw new NoWhenBranchMatchedException();
         }
         value = R.string.data_usage_next_button_title;
      }

      ((MutableLiveData) buttonTitle).setValue(value);
   }

   /**
    * Base for channel events: Navigate carries a destination id, and Dismiss offers a shared
    * INSTANCE.
    */
   public abstract static class NavigationEvent {

      public NavigationEvent(DefaultConstructorMarker marker) {
      }

      public static final class Navigate extends NavigationEvent {
         public final int navId;

         public Navigate(int navId) {
            super(null);
            this.navId = navId;
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            }
            if (!(other instanceof Navigate)) {
               return false;
            }
            Navigate navigate = (Navigate) other;
            // Equality and hash use only navId, so two Navigate events to one destination compare
            // equal.
            return navId == navigate.navId;
         }

         @Override
         public int hashCode() {
            return navId;
         }

         @Override
         public String toString() {
            return "Navigation(navId=" + navId + ")";
         }
      }

      public static final class Dismiss extends NavigationEvent {
         public static final Dismiss INSTANCE = new Dismiss();

         public Dismiss() {
            super(null);
         }
      }

      public NavigationEvent() {
      }
   }
}
