package de.greenrobot.event;

import static org.robolectric.util.reflector.Reflector.reflector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's reflection as Android's: ART lets Method.invoke reach a public method whatever its
 * class's access (the app registers anonymous subscribers, such as HomeActivity's sticky
 * listener); the JVM refuses unless the method is made accessible. Needs
 * instrumentedPackages = "de.greenrobot.event".
 */
@Implements(value = EventBus.class, isInAndroidSdk = false)
public class ShadowEventBus {
    @RealObject
    private EventBus real;

    @Implementation
    protected void invokeSubscriber(Subscription subscription, Object event) {
        subscription.subscriberMethod.method.setAccessible(true);
        reflector(Real.class, real).invokeSubscriber(subscription, event);
    }

    @ForType(EventBus.class)
    interface Real {
        @Direct
        void invokeSubscriber(Subscription subscription, Object event);
    }
}
