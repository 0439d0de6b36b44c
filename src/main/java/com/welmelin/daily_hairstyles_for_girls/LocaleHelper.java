/*
 * Turns a language code into a Locale, sets it on a copy of the context's current configuration
 * and writes that copy back through updateConfiguration, so strings later read from these
 * resources come in that language.
 */
package com.welmelin.daily_hairstyles_for_girls;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies a language ("en", "ar" or "fr") to a context's resources.
 */
public class LocaleHelper {
    public static void setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
