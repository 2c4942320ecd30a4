/*
 * Supplies Firebase component objects on demand through get(), with variant choosing the source.
 * Variant 0 wraps the stored FirebaseApp in a new IidStore. Variant 1 treats the argument as a
 * class name, loads the class by reflection and builds it through its no-argument constructor. Any
 * other variant returns the argument cast to ComponentRegistrar. The argument's runtime type must
 * match the variant, or get() throws ClassCastException.
 */
package app.firebase.bootstrap;

import app.schema.support.MessageFormatter;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.InvalidRegistrarException;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.local.IidStore;

import java.lang.reflect.InvocationTargetException;

public final class ComponentProvider implements Provider {
    // selects which of the merged providers this instance stands for
    public final int variant;
    public final Object argument;

    public ComponentProvider(Object argument, int i2) {
        this.variant = i2;
        this.argument = argument;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        switch (this.variant) {
            case 0:
                FirebaseApp firebaseApp = (FirebaseApp) this.argument;
                // A new IidStore is created on each get() call; nothing is cached here.
                return new IidStore(firebaseApp);
            case 1:
                String str = (String) this.argument;
                ComponentRegistrar registrar = null;
                try {
                    Class<?> cls2 = Class.forName(str);
                    // The type check comes before construction, so a class that is not a registrar
                    // is never instantiated.
                    if (!ComponentRegistrar.class.isAssignableFrom(cls2)) {
                        // InvalidRegistrarException is not among the types caught below, so it
                        // leaves get() unchanged.
                        throw new InvalidRegistrarException("Class " + str + " is not an instance of com.google.firebase.components.ComponentRegistrar");
                    }
                    // getDeclaredConstructor with no parameter types needs a no-argument
                    // constructor. A missing one raises NoSuchMethodException, which is rethrown
                    // below.
                    registrar = (ComponentRegistrar) cls2.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    return registrar;
                } catch (ClassNotFoundException unused) {
                    // a registrar class that is not present yields null
                    return registrar;
                } catch (IllegalAccessException e) {
                    // Access, instantiation, missing-constructor and constructor-thrown failures
                    // are wrapped in InvalidRegistrarException with the cause attached, unlike a
                    // missing class, which returns null.
                    throw new InvalidRegistrarException(kotlin.reflect.jvm.internal.impl.builtins.a_2.k("Could not instantiate ", str, "."), e);
                } catch (InstantiationException e2) {
                    throw new InvalidRegistrarException(kotlin.reflect.jvm.internal.impl.builtins.a_2.k("Could not instantiate ", str, "."), e2);
                } catch (NoSuchMethodException e3) {
                    throw new InvalidRegistrarException(MessageFormatter.concat("Could not instantiate ", str), e3);
                } catch (InvocationTargetException e4) {
                    throw new InvalidRegistrarException(MessageFormatter.concat("Could not instantiate ", str), e4);
                }
            default:
                return (ComponentRegistrar) this.argument;
        }
    }
}
