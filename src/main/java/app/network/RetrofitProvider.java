package app.network;

import h8.c0_2;
import h8.r_2;
import h8.v_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import k6.Provider;

import p7.m_2;

import repository.EnvironmentRepository;

import s7.a0_2;
import s7.w_2;
import s7.y_2;

import t2.Intrinsics;

public final class RetrofitProvider implements Provider {
    public final Provider<EnvironmentRepository> environmentRepositoryProvider;
    public final Provider<a0_2.a_2> okHttpBuilderProvider;
    public final AppModule module;

    public RetrofitProvider(AppModule appModule, Provider<EnvironmentRepository> provider, Provider<a0_2.a_2> provider2) {
        this.module = appModule;
        this.environmentRepositoryProvider = provider;
        this.okHttpBuilderProvider = provider2;
    }

    @Override // k6.Provider
    public Object get() {
        AppModule module = this.module;
        EnvironmentRepository environmentRepository = this.environmentRepositoryProvider.get();
        a0_2.a_2 okHttpBuilder = this.okHttpBuilderProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.e(environmentRepository, "environmentRepository");
        Intrinsics.e(okHttpBuilder, "okHttpBuilder");
        v_2 retrofitPlatform = v_2.c;
        ArrayList callAdapterFactories = new ArrayList();
        ArrayList converterFactories = new ArrayList();
        environmentRepository.getBaseUrl();
        Intrinsics.e("https://api.service.example/", "$this$toHttpUrl");
        w_2.a_2 urlBuilder = new w_2.a_2();
        urlBuilder.d(null, "https://api.service.example/");
        w_2 baseUrl = urlBuilder.a();
        List<String> pathSegments = baseUrl.g;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        a0_2 okHttpClient = new a0_2(okHttpBuilder);
        // Copies the default JSON configuration and validates it
        p7.a_2 json = p7.a_2.b;
        Intrinsics.e(json, "from");
        q7.c_2 conf = json.a;
        Intrinsics.e(conf, "conf");
        boolean areASOf = conf.a_5;
        boolean ignoreUnknownKeysWasSetFalse = conf.c;
        boolean isLenient = conf.d;
        boolean isPrettyPrintWasSetFalse = conf.e;
        String prettyPrintIndent = conf.f;
        boolean isCoerceInputValuesWasSetTrue = conf.g;
        boolean areArrayOf = conf.h;
        String class_discriminator = conf.i;
        boolean isAllowStructuredMapKeysWasSetTrue = conf.j;
        r7.b_2 namingStrategy = conf.k;
        // Array polymorphism may only be combined with the default discriminator "type".
        if (areArrayOf && !Intrinsics.a(class_discriminator, "type")) {
            throw new IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified".toString());
        }
        // When conf.e is false the indent must stay the default four spaces. When it is true, any
        // indent made only of space, tab, CR or LF is accepted: "\t" passes, "--" throws.
        if (!isPrettyPrintWasSetFalse) {
            if (!Intrinsics.a(prettyPrintIndent, "    ")) {
                throw new IllegalArgumentException("Indent should not be specified when default printing mode is used".toString());
            }
        } else if (!Intrinsics.a(prettyPrintIndent, "    ")) {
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
        // This copies the configuration with the second flag forced to true. All other settings
        // are kept as read.
        q7.c_2 cVar = new q7.c_2(areASOf, true, ignoreUnknownKeysWasSetFalse, isLenient, isPrettyPrintWasSetFalse, prettyPrintIndent, isCoerceInputValuesWasSetTrue, areArrayOf, class_discriminator, isAllowStructuredMapKeysWasSetTrue, namingStrategy);
        m_2 format = new m_2(cVar);
        y_2.a_2 mediaTypeCompanion = y_2.f;
        // The JSON converter is tied to the application/json content type.
        y_2 contentType = y_2.a_2.a("application/json");
        Intrinsics.e(format, "$this$asConverterFactory");
        Intrinsics.e(contentType, "contentType");
        g5.b_2 converterFactory = new g5.b_2(contentType, new g5.d_2.a_2(format));
        converterFactories.add(converterFactory);
        Executor callbackExecutor = retrofitPlatform.a();
        ArrayList callAdapterFactories2 = new ArrayList();
        callAdapterFactories2.addAll(callAdapterFactories);
        h8.g_2 defaultCallAdapterFactory = new h8.g_2(callbackExecutor);
        List defaultCallAdapterFactories;
        if (retrofitPlatform.a) {
            // When the platform flag is set, h8.e_2.a comes before the default adapter factory and
            // is tried first.
            defaultCallAdapterFactories = Arrays.asList(new h8.c_2.a_2[]{h8.e_2.a, defaultCallAdapterFactory});
        } else {
            defaultCallAdapterFactories = Collections.singletonList(defaultCallAdapterFactory);
        }
        callAdapterFactories2.addAll(defaultCallAdapterFactories);
        // The capacity covers the custom factories, the built-in one, and one more when the
        // platform flag is set. With one JSON converter and the flag set, that is 1 + 1 + 1 = 3.
        ArrayList converterFactories2 = new ArrayList(converterFactories.size() + 1 + (retrofitPlatform.a ? 1 : 0));
        // The built-in converter goes first, then the JSON converter, then any platform default,
        // and lookups try them in that order.
        converterFactories2.add(new h8.a_2());
        converterFactories2.addAll(converterFactories);
        List defaultConverterFactories;
        if (retrofitPlatform.a) {
            defaultConverterFactories = Collections.singletonList(r_2.a);
        } else {
            defaultConverterFactories = Collections.emptyList();
        }
        converterFactories2.addAll(defaultConverterFactories);
        // The lists are wrapped unmodifiable. The final false is the flag read as retrofit.f in
        // ServiceProvider, where it gates the per-method pass.
        c0_2 retrofit = new c0_2(okHttpClient, baseUrl, Collections.unmodifiableList(converterFactories2), Collections.unmodifiableList(callAdapterFactories2), callbackExecutor, false);
        return retrofit;
    }
}
