/*
 * Holds the content of an alert dialog as resource ids and formatted strings. It resolves them
 * against a Context into the arguments Bundle of a new AlertDialogFragment. Optional parts are
 * nullable fields: createDialog turns a null negative button into a null text, and a null icon or
 * id into -1, which is how onCreateDialog and the callbacks detect that they are absent. equals,
 * hashCode and toString cover all six fields, so two models with the same content compare equal.
 */
package app.dialog;

import android.content.Context;

import androidx.core.os.BundleKt;

import app.text.FormattedString;

import java.util.Objects;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class DialogModel {
    public final FormattedString title;
    public final FormattedString message;
    /**
     * String resource id resolved with Context.getString; unlike the negative button it cannot be
     * null.
     */
    public final int positiveButton;
    public final Integer negativeButton;
    public final Integer icon;
    public final Integer id;

    /**
     * Each set bit of mask discards the matching argument and stores null: 1 title, 8
     * negativeButton, 16 icon, 32 id. Bits 2 and 4 have no effect, so message and positiveButton
     * are always taken as given. For example, mask 40 (8 + 32) keeps the passed title and icon but
     * sets negativeButton and id to null.
     */
    public DialogModel(FormattedString title, FormattedString message, int positiveButton, Integer negativeButton, Integer icon, Integer id, int mask) {
        title = (mask & 1) != 0 ? null : title;
        negativeButton = (mask & 8) != 0 ? null : negativeButton;
        icon = (mask & 16) != 0 ? null : icon;
        id = (mask & 32) != 0 ? null : id;
        this.title = title;
        this.message = message;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.icon = icon;
        this.id = id;
    }

    public final AlertDialogFragment createDialog(Context context) {
        AlertDialogFragment.Companion companion = AlertDialogFragment.Companion;
        FormattedString title = this.title;
        // A null title stays null, so onCreateDialog skips setTitle; message has no null check and
        // is formatted unconditionally.
        String titleText = title == null ? null : title.format(context);
        String messageText = this.message.format(context);
        String positiveText = context.getString(this.positiveButton);
        Integer negativeId = this.negativeButton;
        // A null negative text means onCreateDialog adds no negative button.
        String negativeText = negativeId == null ? null : context.getString(negativeId.intValue());
        Integer icon = this.icon;
        // -1 is the "no icon" value that onCreateDialog checks for, so a missing icon must map to it.
        int iconRes = icon == null ? -1 : icon.intValue();
        Integer id = this.id;
        // A missing id also becomes -1, so the callbacks cannot tell it apart from an explicit id
        // of -1.
        int dialogId = id != null ? id.intValue() : -1;
        Objects.requireNonNull(companion);
        AlertDialogFragment fragment = new AlertDialogFragment();
        // These keys must match the ones onCreateDialog, setDialogTarget and onCancel read back.
        Pair[] pairs = new Pair[6];
        pairs[0] = new Pair<>("title", titleText);
        pairs[1] = new Pair<>("message", messageText);
        pairs[2] = new Pair<>("positive_button_text", positiveText);
        pairs[3] = new Pair<>("negative_button_text", negativeText);
        // The ints are boxed because the Pair array holds objects; bundleOf stores Integer values
        // as ints, which getInt reads back.
        Integer iconValue = iconRes;
        pairs[4] = new Pair<>("icon", iconValue);
        Integer idValue = dialogId;
        pairs[5] = new Pair<>("id", idValue);
        fragment.setArguments(BundleKt.bundleOf(pairs));
        return fragment;
    }

    public DialogModel(FormattedString title, FormattedString message, int positiveButton, Integer negativeButton, Integer icon, Integer id) {
        this.title = title;
        this.message = message;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.icon = icon;
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DialogModel)) {
            return false;
        }
        DialogModel dialogModel = (DialogModel) other;
        // All fields are compared with null-aware equality except positiveButton, a primitive
        // compared with !=.
        if (!Intrinsics.areEqual(this.title, dialogModel.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, dialogModel.message) || this.positiveButton != dialogModel.positiveButton) {
            return false;
        }
        if (!Intrinsics.areEqual(this.negativeButton, dialogModel.negativeButton) || !Intrinsics.areEqual(this.icon, dialogModel.icon)) {
            return false;
        }
        if (Intrinsics.areEqual(this.id, dialogModel.id)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        FormattedString title = this.title;
        // Fields are folded in declaration order with multiplier 31, and null counts as 0.
        // Example: title null, message hash 2, positiveButton 3, the rest null gives 65, then
        // 2015, 62465, 1936415, plus 0. Overflow wraps silently, which changes the value but not
        // its agreement with equals.
        int hashCode = (title == null ? 0 : title.hashCode()) * 31;
        int result = ((this.message.hashCode() + hashCode) * 31 + this.positiveButton) * 31;
        Integer negativeButton = this.negativeButton;
        if (negativeButton == null) {
            hashCode = 0;
        } else {
            hashCode = negativeButton.hashCode();
        }
        result = (result + hashCode) * 31;
        Integer icon = this.icon;
        if (icon == null) {
            hashCode = 0;
        } else {
            hashCode = icon.hashCode();
        }
        result = (result + hashCode) * 31;
        Integer id = this.id;
        int idHash = 0;
        if (id != null) {
            idHash = id.hashCode();
        }
        return result + idHash;
    }

    @Override
    public String toString() {
        FormattedString title = this.title;
        FormattedString message = this.message;
        int positiveButton = this.positiveButton;
        Integer negativeButton = this.negativeButton;
        Integer icon = this.icon;
        Integer id = this.id;
        // Prints raw field values, so resource ids appear as numbers, not as their text.
        StringBuilder builder = new StringBuilder().append("DialogModel(title=").append(title).append(", message=").append(message).append(", positiveButton=").append(positiveButton).append(", negativeButton=");
        return builder.append(negativeButton).append(", icon=").append(icon).append(", id=").append(id).append(")").toString();
    }
}
