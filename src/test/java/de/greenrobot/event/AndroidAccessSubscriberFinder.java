package de.greenrobot.event;

import static org.robolectric.util.reflector.Reflector.reflector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.List;

/**
 * Android lets EventBus call a public onEvent method of a non-public class (an anonymous
 * subscriber); the JVM refuses it. This opens each found method the way Android's reflection allows.
 */
@Implements(SubscriberMethodFinder.class)
public class AndroidAccessSubscriberFinder {
    @RealObject
    private SubscriberMethodFinder real;

    @Implementation
    protected List<SubscriberMethod> findSubscriberMethods(Class<?> subscriberClass) {
        List<SubscriberMethod> methods = reflector(Finder.class, real).findSubscriberMethods(subscriberClass);
        for (SubscriberMethod m : methods) m.method.setAccessible(true);
        return methods;
    }

    @ForType(SubscriberMethodFinder.class)
    interface Finder {
        @Direct
        List<SubscriberMethod> findSubscriberMethods(Class<?> subscriberClass);
    }
}
