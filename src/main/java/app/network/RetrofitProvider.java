/*
 * Creates the Retrofit instance for the API from the base URL in EnvironmentRepository and an
 * OkHttpClient built from the injected builder. It checks that the base URL ends in a slash and
 * validates the default kotlinx JSON configuration the way the Json builder does. It then derives
 * a Json format that ignores unknown keys, which becomes the converter factory for
 * application/json bodies. Each get() builds a new client and a new Retrofit instance.
 */
package app.network;

import app.checkin.environment.EnvironmentRepository;

import com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import kotlin.Unit;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonConfiguration;
import kotlinx.serialization.json.JsonKt;

import okhttp3.HttpUrl;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

import kotlin.jvm.internal.Intrinsics;

public final class RetrofitProvider implements Provider {
    public final Provider<EnvironmentRepository> environmentRepositoryProvider;
    public final Provider<OkHttpClient.Builder> okHttpBuilderProvider;
    public final AppModule module;

    public RetrofitProvider(AppModule appModule, Provider<EnvironmentRepository> environmentRepositoryProvider, Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
        this.module = appModule;
        this.environmentRepositoryProvider = environmentRepositoryProvider;
        this.okHttpBuilderProvider = okHttpBuilderProvider;
    }

    @Override
    public Object get() {
        AppModule module = this.module;
        EnvironmentRepository environmentRepository = this.environmentRepositoryProvider.get();
        OkHttpClient.Builder okHttpBuilder = this.okHttpBuilderProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(environmentRepository, "environmentRepository");
        Intrinsics.checkNotNullParameter(okHttpBuilder, "okHttpBuilder");
        String baseUrlString = environmentRepository.getBaseUrl();
        // HttpUrl.get throws IllegalArgumentException for a string that is not a well-formed http
        // or https URL, so a bad environment value fails here.
        HttpUrl baseUrl = HttpUrl.get(baseUrlString);
        List<String> pathSegments = baseUrl.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        // Building here fixes the pinning, interceptors and hostname verifier set by
        // OkHttpClientProvider into the client Retrofit uses.
        OkHttpClient okHttpClient = okHttpBuilder.build();
        // Copies the default JSON configuration and validates it
        Json json = Json.Default;
        JsonConfiguration conf = json.getConfiguration();
        boolean prettyPrint = conf.getPrettyPrint();
        String prettyPrintIndent = conf.getPrettyPrintIndent();
        boolean useArrayPolymorphism = conf.getUseArrayPolymorphism();
        String classDiscriminator = conf.getClassDiscriminator();
        // A custom discriminator is rejected only when array polymorphism is on; with it off, any
        // discriminator is allowed.
        if (useArrayPolymorphism && !Intrinsics.areEqual(classDiscriminator, "type")) {
            throw new IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified".toString());
        }
        // When prettyPrint is false the indent must stay the default four spaces. When it is true, any
        // indent made only of space, tab, CR or LF is accepted: "\t" passes, "--" throws.
        if (!prettyPrint) {
            if (!Intrinsics.areEqual(prettyPrintIndent, "    ")) {
                throw new IllegalArgumentException("Indent should not be specified when default printing mode is used".toString());
            }
        } else if (!Intrinsics.areEqual(prettyPrintIndent, "    ")) {
            // Scans the indent until the first character outside space, tab, CR or LF; reaching
            // the end counts as all whitespace, and that includes an empty indent.
            int i = 0;
            boolean allWhitespace;
            while (true) {
                if (i >= prettyPrintIndent.length()) {
                    allWhitespace = true;
                    break;
                }
                char ch = prettyPrintIndent.charAt(i);
                if (!(ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n')) {
                    allWhitespace = false;
                    break;
                }
                i++;
            }
            if (!allWhitespace) {
                throw new IllegalArgumentException(("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had " + prettyPrintIndent).toString());
            }
        }
        // This copies the configuration with ignoreUnknownKeys set to true. All other settings
        // are kept as read.
        Json format = JsonKt.Json(json, builder -> {
            builder.setIgnoreUnknownKeys(true);
            return Unit.INSTANCE;
        });
        // The converter uses this media type as the Content-Type of the request bodies it writes.
        MediaType contentType = MediaType.get("application/json");
        Intrinsics.checkNotNullParameter(format, "$this$asConverterFactory");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Converter.Factory converterFactory = KotlinSerializationConverterFactory.create(format, contentType);
        // Retrofit resolves each relative endpoint path against baseUrl, which is why the trailing
        // slash was required above.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(converterFactory)
                .build();
        return retrofit;
    }
}
