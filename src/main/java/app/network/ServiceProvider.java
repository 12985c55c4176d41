/*
 * Provides either the Retrofit-backed NssService (id 0) or the WorkManager for the injected
 * context (any other id). For id 0 it checks that NssService is an interface. It also checks that
 * neither NssService nor any interface it extends declares type parameters, then asks Retrofit to
 * create the implementation. The provider field is cast to Retrofit or Context according to id, so
 * it must be wired to match.
 */
package app.network;

import android.content.Context;

import app.checkin.network.NssService;

import androidx.work.WorkManager;

import retrofit2.Retrofit;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.lang.reflect.TypeVariable;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceProvider implements Provider {
    public final int id;
    public final AppModule module;
    // Supplies the Retrofit instance for id 0 and the context otherwise
    public final Provider<?> retrofitProvider;

    public ServiceProvider(AppModule appModule, Provider provider, int id) {
        this.id = id;
        if (id != 1) {
            this.module = appModule;
            this.retrofitProvider = provider;
        } else {
            this.module = appModule;
            this.retrofitProvider = provider;
        }
    }

    @Override
    public Object get() {
        switch (this.id) {
            case 0:
                AppModule module = this.module;
                Retrofit retrofit = (Retrofit) this.retrofitProvider.get();
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                if (NssService.class.isInterface()) {
                    // Rejects generic service interfaces, including inherited ones
                    ArrayDeque arrayDeque = new ArrayDeque(1);
                    arrayDeque.add(NssService.class);
                    while (!arrayDeque.isEmpty()) {
                        Class<?> clazz = (Class) arrayDeque.removeFirst();
                        TypeVariable<?>[] typeParameters = clazz.getTypeParameters();
                        if (typeParameters.length == 0) {
                            Collections.addAll(arrayDeque, clazz.getInterfaces());
                        } else {
                            StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                            message.append(clazz.getName());
                            if (clazz != NssService.class) {
                                message.append(" which is an interface of ");
                                message.append(NssService.class.getName());
                            }
                            throw new IllegalArgumentException(message.toString());
                        }
                    }
                    // Retrofit returns a dynamic proxy whose calls go through the client and
                    // converter configured in RetrofitProvider.
                    NssService nssService = retrofit.create(NssService.class);
                    Intrinsics.checkNotNullExpressionValue(nssService, "retrofit.create(NssService::class.java)");
                    return nssService;
                }
                // Reached only when NssService is a class rather than an interface.
                throw new IllegalArgumentException("API declarations must be interfaces.");
            default:
                AppModule module2 = this.module;
                Context context = (Context) this.retrofitProvider.get();
                Objects.requireNonNull(module2);
                Intrinsics.checkNotNullParameter(context, "context");
                // WorkManager.getInstance returns the process-wide instance for the application
                // context.
                WorkManager workManager = WorkManager.getInstance(context);
                Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(context)");
                return workManager;
        }
    }
}
