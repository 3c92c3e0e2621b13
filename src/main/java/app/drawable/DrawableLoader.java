/*
 * Both public entry points go through one loader that tries VectorResources first and
 * ResourcesCompat second. A static volatile flag, shared by all calls, turns off the first path
 * once a NoClassDefFoundError occurs; after that, every call goes straight to the resources.
 */
package app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import resources.VectorResources;
import actionmode.ThemedContext;

/**
 * Loads drawables through {@link VectorResources}, wrapping the context in a ThemedContext when a theme is given,
 * and falls back to loading straight from the resources when that fails.
 */
public final class DrawableLoader {

    private static volatile boolean useFrameworkLoader = true;

    public static Drawable loadDrawable(Context context, int resourceId, Resources.Theme theme) {
        return loadDrawableInternal(context, context, resourceId, theme);
    }

    public static Drawable loadDrawableWithContext(Context loadContext, Context themeContext, int resourceId) {
        // Passing a null theme means themeContext is used as it is, with its own theme.
        return loadDrawableInternal(loadContext, themeContext, resourceId, null);
    }

    private static Drawable loadDrawableInternal(Context loadContext, Context themeContext, int resourceId, Resources.Theme theme) {
        try {
            if (useFrameworkLoader) {
                return loadWithThemeWrapper(themeContext, resourceId, theme);
            }
        } catch (NoClassDefFoundError e) {
            useFrameworkLoader = false;
        } catch (IllegalStateException e) {
            // An IllegalStateException is rethrown when both contexts share a package name. Across
            // packages, the drawable is loaded through ContextCompat instead.
            if (loadContext.getPackageName().equals(themeContext.getPackageName())) {
                throw e;
            }
            return androidx.core.content.ContextCompat.getDrawable(themeContext, resourceId);
        } catch (Resources.NotFoundException e) {
            // Fallback
        }
        // This line is reached when the flag is off, or after a NoClassDefFoundError or
        // NotFoundException. It uses the given theme, or themeContext's own theme when none was
        // given.
        return loadFromResources(themeContext, resourceId, theme == null ? themeContext.getTheme() : theme);
    }

    private static Drawable loadFromResources(Context context, int resourceId, Resources.Theme theme) {
        return androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), resourceId, theme);
    }

    private static Drawable loadWithThemeWrapper(Context context, int resourceId, Resources.Theme theme) {
        Context toUse = context;
        if (theme != null) {
            ThemedContext themedContext = new ThemedContext(context, theme);
            // The theme's resource configuration is copied onto the wrapper before the wrapper is
            // used for loading.
            themedContext.applyOverrideConfiguration(theme.getResources().getConfiguration());
            toUse = themedContext;
        }
        return VectorResources.getDrawable(toUse, resourceId);
    }
}
