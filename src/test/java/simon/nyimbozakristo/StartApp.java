/*
 * Resolves the launcher activity through the package manager, builds it with the launch intent,
 * then prints its class and title, the action-bar menu items, the first five list rows and the
 * total row count.
 */
package simon.nyimbozakristo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not one of the tests: Robolectric, as the Android host, launches the manifest's
 * launcher activity and prints what its screen shows. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Restricted to the app's package, so only its MAIN/LAUNCHER activity is found; with none,
        // this is null and the next line throws.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> activityClass =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();

        System.out.println("Screen: " + activity.getClass().getSimpleName() + " - " + activity.getTitle());
        // These lookups rely on the launcher having Home's Toolbar action bar and list_view.
        Menu menu = ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu item: " + menu.getItem(i).getTitle());
        }
        ListView list = activity.findViewById(R.id.list_view);
        for (int i = 0; i < 5; i++) {
            System.out.println("Row " + (i + 1) + ": " + list.getItemAtPosition(i));
        }
        System.out.println("(" + list.getCount() + " songs)");
    }
}
