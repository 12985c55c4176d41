/*
 * Runnable that fills in one event message and logs it when run, for either of two event families.
 * Each constructor stores a logger, an event builder and a source value in untyped fields and
 * records in variant which family they belong to; run switches on that value and the matching
 * method casts the fields back. Both paths build a new config from the logger's app name and
 * version, the event's existing SDK version, the system language tags, a library version and a
 * host version. They then attach the config and the source to the event and pass the built event
 * to the logger's sink. The language tag list is cached in a static field of each logger class and
 * reused by later tasks.
 */
package app.proto;

import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import library.LibraryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class DeferredLogTask implements Runnable {
    /**
     * Picks the logging path in run: 0 for the ML Kit constructor, 1 for the vision constructor.
     * It must agree with the types held in the three fields below, or the casts in the log methods
     * throw ClassCastException.
     */
    public final int variant;

    public final Object logConfig;
    public final Object eventBuilder;
    public final Object sourceInfo;

    /**
     * Vision constructor: variant 1, so run sends the task to logVisionEvent.
     */
    public DeferredLogTask(proto.VisionEventLogger logger, proto.VisionEvent.Builder builder, proto.VisionSource source) {
        this.variant = 1;
        this.logConfig = logger;
        this.eventBuilder = builder;
        this.sourceInfo = source;
    }

    /**
     * ML Kit constructor: variant 0, so run sends the task to logMlKitEvent.
     */
    public DeferredLogTask(EventLogger logger, MlKitEventProto.EventBuilder builder, SourceType sourceType) {
        this.variant = 0;
        this.logConfig = logger;
        this.eventBuilder = builder;
        this.sourceInfo = sourceType;
    }

    /**
     * Reads the SDK version already on the event builder's config, where getConfig yields the
     * default config if none is set. It then fills a new EventConfig builder field by field,
     * attaches it and the source type to the event, and logs the result.
     */
    private void logMlKitEvent() {
        EventLogger logger = (EventLogger) this.logConfig;
        MlKitEventProto.EventBuilder eventBuilder = (MlKitEventProto.EventBuilder) this.eventBuilder;
        SourceType sourceType = (SourceType) this.sourceInfo;
        // A null logger fails here with NullPointerException, before any config builder is
        // created.
        Objects.requireNonNull(logger);
        String sdkVersion = eventBuilder.instance.getConfig().getSdkVersion();
        if ("".equals(sdkVersion) || "".equals(sdkVersion)) {
            sdkVersion = "";
        }
        EventConfig.Builder configBuilder = EventConfig.newBuilder();
        String appName = logger.appName;
        // Before each write to configBuilder.instance, a builder marked as built goes through
        // copyOnWrite and is unmarked. The setter writes to whatever instance holds after that
        // call, so each check has to stay directly ahead of its setter.
        if (configBuilder.isBuilt) {
            configBuilder.copyOnWrite();
            configBuilder.isBuilt = false;
        }
        EventConfig.setAppName(configBuilder.instance, appName);
        String appVersion = logger.appVersion;
        if (configBuilder.isBuilt) {
            configBuilder.copyOnWrite();
            configBuilder.isBuilt = false;
        }
        EventConfig.setAppVersion(configBuilder.instance, appVersion);
        if (configBuilder.isBuilt) {
            configBuilder.copyOnWrite();
            configBuilder.isBuilt = false;
        }
        EventConfig.setSdkVersion(configBuilder.instance, sdkVersion);

        // Language tags of the system locales, built once and shared
        List<String> languages;
        // Locking on EventLogger.class makes the null check and the fill one step, so two tasks
        // running together cannot both build the list. Once the list is set it is reused without
        // rereading the locales. For example, system locales en-US then fr-FR give ["en-US",
        // "fr-FR"] in that order.
        synchronized (EventLogger.class) {
            languages = EventLogger.languageTags;
            if (languages == null) {
                LocaleListCompat locales = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
                EventLogger.languageTags = new ArrayList<>(locales.size());
                for (int index = 0; index < locales.size(); index++) {
                    Locale locale = locales.get(index);
                    List<String> tags = EventLogger.languageTags;
                    tags.add(locale.toLanguageTag());
                }
                languages = EventLogger.languageTags;
            }
        }
        if (configBuilder.isBuilt) {
            configBuilder.copyOnWrite();
            configBuilder.isBuilt = false;
        }

                EventConfig.setLanguages(configBuilder.instance, languages);


        if (configBuilder.isBuilt) {
            configBuilder.copyOnWrite();
            configBuilder.isBuilt = false;
        }
        EventConfig.applyDefaults(configBuilder.instance);
        // A library version override on the logger wins; otherwise LibraryInfo is asked for the
        // barcode scanning library's version.
        String libraryVersion = logger.libraryVersionOverride.isPresent() ? logger.libraryVersionOverride.get() : LibraryInfo.INSTANCE.lookup("play-services-mlkit-barcode-scanning");
        if (configBuilder.isBuilt) {
            configBuilder.copyOnWrite();
            configBuilder.isBuilt = false;
        }
        EventConfig.setLibraryVersion(configBuilder.instance, libraryVersion);
        // A host version override wins; otherwise the logger's hostVersionSource supplies the
        // value.
        String hostVersion = logger.hostVersionOverride.isPresent() ? logger.hostVersionOverride.get() : logger.hostVersionSource.get();
        if (configBuilder.isBuilt) {
            configBuilder.copyOnWrite();
            configBuilder.isBuilt = false;
        }
        EventConfig.setHostVersion(configBuilder.instance, hostVersion);
        // The event builder needs the same built-state check before setSourceType writes into its
        // instance.
        if (eventBuilder.isBuilt) {
            eventBuilder.copyOnWrite();
            eventBuilder.isBuilt = false;
        }
        MlKitEventProto.setSourceType(eventBuilder.instance, sourceType);
        // setConfig calls build on configBuilder, so every config field has to be set before this
        // line. The event is built and handed to the sink last.
        eventBuilder.setConfig(configBuilder);
        logger.sink.log(eventBuilder.build());
    }

    /**
     * Follows the same steps as logMlKitEvent for the vision types. It differs in three ways: it
     * uses its own cached language list, looks up the library version under vision-common, and
     * stores the source with setSource.
     */
    private void logVisionEvent() {
        proto.VisionEventLogger logger = (proto.VisionEventLogger) this.logConfig;
        proto.VisionEvent.Builder eventBuilder = (proto.VisionEvent.Builder) this.eventBuilder;
        proto.VisionSource source = (proto.VisionSource) this.sourceInfo;
        Objects.requireNonNull(logger);
        String sdkVersion = eventBuilder.instance.getConfig().getSdkVersion();
        if ("".equals(sdkVersion) || "".equals(sdkVersion)) {
            sdkVersion = "";
        }
        proto.VisionConfig.Builder configBuilder = proto.VisionConfig.newBuilder();
        String appName = logger.appName;
        if (configBuilder.isBuilt) {
            configBuilder.copyOnWrite();
            configBuilder.isBuilt = false;
        }
        proto.VisionConfig.setAppName(configBuilder.instance, appName);
        String appVersion = logger.appVersion;
        if (configBuilder.isBuilt) {
            configBuilder.copyOnWrite();
            configBuilder.isBuilt = false;
        }
        proto.VisionConfig.setAppVersion(configBuilder.instance, appVersion);
        if (configBuilder.isBuilt) {
            configBuilder.copyOnWrite();
            configBuilder.isBuilt = false;
        }
        proto.VisionConfig.setSdkVersion(configBuilder.instance, sdkVersion);

        // Language tags of the system locales, built once and shared
        List<String> languages;
        // This cache and its lock belong to VisionEventLogger and are separate from the ML Kit
        // path's cache on EventLogger.
        synchronized (proto.VisionEventLogger.class) {
            languages = proto.VisionEventLogger.languageTags;
            if (languages == null) {
                LocaleListCompat locales = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
                proto.VisionEventLogger.languageTags = new ArrayList<>(locales.size());
                for (int index = 0; index < locales.size(); index++) {
                    Locale locale = locales.get(index);
                    List<String> tags = proto.VisionEventLogger.languageTags;
                    tags.add(locale.toLanguageTag());
                }
                languages = proto.VisionEventLogger.languageTags;
            }
        }
        if (configBuilder.isBuilt) {
            configBuilder.copyOnWrite();
            configBuilder.isBuilt = false;
        }
        proto.VisionConfig.setLanguages(configBuilder.instance, languages);

        if (configBuilder.isBuilt) {
            configBuilder.copyOnWrite();
            configBuilder.isBuilt = false;
        }
        proto.VisionConfig.applyDefaults(configBuilder.instance);
        String libraryVersion = logger.libraryVersionOverride.isPresent() ? logger.libraryVersionOverride.get() : LibraryInfo.INSTANCE.lookup("vision-common");
        if (configBuilder.isBuilt) {
            configBuilder.copyOnWrite();
            configBuilder.isBuilt = false;
        }
        proto.VisionConfig.setLibraryVersion(configBuilder.instance, libraryVersion);
        String hostVersion = logger.hostVersionOverride.isPresent() ? logger.hostVersionOverride.get() : logger.hostVersionSource.get();
        if (configBuilder.isBuilt) {
            configBuilder.copyOnWrite();
            configBuilder.isBuilt = false;
        }
        proto.VisionConfig.setHostVersion(configBuilder.instance, hostVersion);
        if (eventBuilder.isBuilt) {
            eventBuilder.copyOnWrite();
            eventBuilder.isBuilt = false;
        }
        proto.VisionEvent.setSource(eventBuilder.instance, source);
        eventBuilder.setConfig(configBuilder);
        logger.sink.log(eventBuilder.build());
    }

    @Override
    public final void run() {
        // Variant 0 goes to the ML Kit path. Any other value goes to the vision path, and the
        // constructors only ever set 1.
        switch (this.variant) {
            case 0:
                logMlKitEvent();
                return;
            default:
                logVisionEvent();
                return;
        }
    }
}
