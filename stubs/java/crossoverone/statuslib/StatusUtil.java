package crossoverone.statuslib;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stands in for statuslib's StatusUtil: colours the status bar, lays the screen under it, and
 * picks dark or light status bar icons.
 */
public class StatusUtil {

    /** Sets the status bar colour (Android 5 and later). */
    public static void setUseStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * underStatusBar: the content is laid out under the status bar. darkIcons: dark status bar
     * icons and text (Android 6 and later), else light ones.
     */
    public static void setSystemStatus(Activity activity, boolean underStatusBar, boolean darkIcons) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        int flags = View.SYSTEM_UI_FLAG_VISIBLE;
        if (underStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (darkIcons && Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
