// Stand-in for Lingver: holds the app's chosen locale, makes it the default Locale and applies it to the app's and each activity's resources.
package com.yariksoffice.lingver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Locale;

public final class Lingver {

    private static Lingver instance;

    private Locale locale;

    private Lingver(Locale locale) {
        this.locale = locale;
    }

    public static Lingver init(Application application, Locale defaultLocale) {
        if (instance == null) {
            instance = new Lingver(defaultLocale);
            // Activities created later get the chosen locale on their own resources too.
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    apply(activity.getResources(), instance.locale);
                }
                @Override public void onActivityStarted(Activity activity) { }
                @Override public void onActivityResumed(Activity activity) { }
                @Override public void onActivityPaused(Activity activity) { }
                @Override public void onActivityStopped(Activity activity) { }
                @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
                @Override public void onActivityDestroyed(Activity activity) { }
            });
        }
        // Each call applies defaultLocale and saves nothing. The library stores the chosen locale
        // in SharedPreferences, and init applies the stored one, using defaultLocale only when
        // none is saved. It also throws on a second init.
        instance.setLocale(application, defaultLocale);
        return instance;
    }

    public static Lingver getInstance() {
        if (instance == null) throw new IllegalStateException("Lingver.init was not called");
        return instance;
    }

    public void setLocale(Context context, Locale locale) {
        this.locale = locale;
        Locale.setDefault(locale);
        apply(context.getResources(), locale);
        apply(context.getApplicationContext().getResources(), locale);
    }

    public Locale getLocale() {
        return locale;
    }

    @SuppressWarnings("deprecation")
    private static void apply(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
