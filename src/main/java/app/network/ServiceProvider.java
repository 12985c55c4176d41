package app.network;

import android.content.Context;

import api.NssService;

import h8.b0_2;
import h8.c0_2;
import h8.v_2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.lang.reflect.TypeVariable;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Objects;

import k6.Provider;

import t2.Intrinsics;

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

    @Override // k6.Provider
    public Object get() {
        switch (this.id) {
            case 0:
                AppModule module = this.module;
                c0_2 retrofit = (c0_2) this.retrofitProvider.get();
                Objects.requireNonNull(module);
                Intrinsics.e(retrofit, "retrofit");
                // Only interfaces can be proxied, and anything else throws below.
                if (NssService.class.isInterface()) {
                    // Rejects generic service interfaces, including inherited ones
                    ArrayDeque arrayDeque = new ArrayDeque(1);
                    arrayDeque.add(NssService.class);
                    while (!arrayDeque.isEmpty()) {
                        Class<?> clazz = (Class) arrayDeque.removeFirst();
                        TypeVariable<?>[] typeParameters = clazz.getTypeParameters();
                        if (typeParameters.length == 0) {
                            // Super-interfaces are queued, so every ancestor is checked
                            // breadth-first.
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
                    // Methods are processed up front only when this flag is set. RetrofitProvider
                    // passes false.
                    if (retrofit.f) {
                        v_2 retrofitPlatform = v_2.c;
                        Method[] declaredMethods = NssService.class.getDeclaredMethods();
                        for (Method method : declaredMethods) {
                            // Static methods are always skipped, and default methods are skipped
                            // when the platform flag is set.
                            if (!(retrofitPlatform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                                retrofit.b(method);
                            }
                        }
                    }
                    // Each call creates a new proxy, and nothing is cached here.
                    Object newProxyInstance = Proxy.newProxyInstance(NssService.class.getClassLoader(), new Class[]{NssService.class}, new b0_2(retrofit, NssService.class));
                    Intrinsics.d(newProxyInstance, "retrofit.create(NssService::class.java)");
                    return (NssService) newProxyInstance;
                }
                throw new IllegalArgumentException("API declarations must be interfaces.");
            default:
                AppModule module2 = this.module;
                // For ids other than 0, the provider must yield a Context or this cast throws.
                Context context = (Context) this.retrofitProvider.get();
                Objects.requireNonNull(module2);
                Intrinsics.e(context, "context");
                e1.j_2 instance = e1.j_2.c(context);
                Intrinsics.d(instance, "getInstance(context)");
                return instance;
        }
    }
}
