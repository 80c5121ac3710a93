/*
 * Drives the whole app under Robolectric, one test per user task, and chains screens the way a
 * user reaches them. launch resolves the package's launcher intent and builds MainActivity from
 * it. Each later screen is built from the intent the previous one recorded, and settle idles the
 * main looper after every action. Saved settings are written through ApplicationContextHolder
 * before the screen that reads them is created or resumed. Checks cover row texts, drawable
 * resource ids, toasts, dialogs, started intents and the favourites database, and rely on the
 * categories and quotes of the shipped seed resource. RulesTest reuses the static helpers.
 */
package com.jalleLin.persianDeev;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.database.DataBaseHelperFav;
import com.example.util.ApplicationContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test for each thing a user does with the app, each started as the app starts: the manifest's
 * Application, then the launcher activity, and from there as a user goes.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Seed quote texts, compared exactly with rows and pages: SAADI_1 is row 0 of category 0,
     * FERDOWSI_2 row 1 of category 2, and HAFEZ_2 row 2 of category 1, stored under quote id 8.
     */
    static final String SAADI_1 = "بنی آدم اعضای یک پیکرند / که در آفرینش ز یک گوهرند";
    static final String FERDOWSI_2 = "میازار موری که دانه‌کش است / که جان دارد و جان شیرین خوش است";
    static final String HAFEZ_2 = "درخت دوستی بنشان که کام دل به بار آرد / نهال دشمنی برکن که رنج بی‌شمار آرد";

    /**
     * The same instance the activities read, so values saved here are seen by screens built
     * afterwards.
     */
    static ApplicationContextHolder app() {
        return ApplicationContextHolder.getAppInstance();
    }

    /** Starts the launcher activity as Android does. */
    static ActivityController<MainActivity> launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jalleLin.persianDeev");
        // Asserts that the manifest's launcher really is MainActivity, so tests start where the
        // app starts.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    static MainActivity main() {
        return settle(launch().get());
    }

    static <T extends Activity> T settle(T activity) {
        // Runs the main-looper tasks posted so far, such as list layout, so the views are settled
        // before assertions.
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    /** The screen that the last action started, run from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return settle(start(from, type).get());
    }

    static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
        // getNextStartedActivity removes the recorded intent, so each started screen can be
        // followed once; building from that intent keeps its extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    static Menu menu(Activity activity) {
        // The menu comes from the toolbar because each activity installs it as the support action
        // bar; performIdentifierAction routes to onOptionsItemSelected.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    static void select(Activity activity, int id) {
        menu(activity).performIdentifierAction(id, 0);
        settle(activity);
    }

    static void search(Activity activity, String query) {
        ((SearchView) menu(activity).findItem(R.id.search).getActionView()).setQuery(query, false);
        settle(activity);
    }

    static void tap(Activity activity, int list, int position) {
        // Fires the list's item click listener without settling, leaving the started intent for
        // next or start to pick up.
        shadowOf((ListView) activity.findViewById(list)).performItemClick(position);
    }

    /** The texts of a list's rows, built by its adapter. */
    static List<String> rows(Activity activity, int list, int text) {
        ListView lsv = (ListView) activity.findViewById(list);
        List<String> rows = new ArrayList<>();
        // Rows are built through the adapter with no convertView, so every row is read, not only
        // those laid out on screen.
        for (int i = 0; i < lsv.getAdapter().getCount(); i++) {
            rows.add(((TextView) lsv.getAdapter().getView(i, null, lsv).findViewById(text)).getText().toString());
        }
        return rows;
    }

    static int resId(Drawable drawable) {
        // Gives the resource a drawable was inflated from, which is how theme backgrounds are
        // compared.
        return shadowOf(drawable).getCreatedFromResId();
    }

    static QuotesListActivity openCategory(int position) {
        MainActivity main = main();
        tap(main, R.id.lsv_category, position);
        return next(main, QuotesListActivity.class);
    }

    static QuotesDetailActivity openQuote(int category, int position) {
        QuotesListActivity list = openCategory(category);
        tap(list, R.id.lsv_catitem, position);
        return next(list, QuotesDetailActivity.class);
    }

    /** The page that the pager shows now. */
    static View page(QuotesDetailActivity detail) {
        ViewPager pager = (ViewPager) detail.findViewById(R.id.quotes_viewepager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The current page is the child whose left edge equals the pager's scroll offset;
            // swipe jumps without animation, so exactly one child matches.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page in view");
    }

    static String pageText(QuotesDetailActivity detail) {
        return ((TextView) page(detail).findViewById(R.id.textView_quotes)).getText().toString();
    }

    static int favIcon(Activity detail) {
        // Item 0 of the detail menu is the favourite toggle, whose icon shows whether the shown
        // quote is saved.
        return resId(menu(detail).getItem(0).getIcon());
    }

    static void swipe(QuotesDetailActivity detail, int page) {
        ((ViewPager) detail.findViewById(R.id.quotes_viewepager)).setCurrentItem(page, false);
        settle(detail);
    }

    static AlertDialog openDialog(Activity screen, int row) {
        screen.findViewById(row).performClick();
        // Clicking the row opens its choice dialog, and the shadow returns the most recently shown
        // one.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void startShowsEveryCategoryInTheSavedThemeAndSize() {
        // Theme index 3 maps to darkorchid and size 22 to the row text size, both applied when the
        // launcher resumes.
        app().saveNight(3);
        app().saveFont(22);
        MainActivity main = main();
        assertEquals("سخنان بزرگان", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        assertEquals(List.of("سعدی", "حافظ", "فردوسی", "ضرب‌المثل‌ها"), rows(main, R.id.lsv_category, R.id.textViewcat));
        ListView lsv = (ListView) main.findViewById(R.id.lsv_category);
        assertEquals(4, lsv.getChildCount());
        View row = lsv.getChildAt(1);
        assertEquals(R.drawable.theme_darkorchid, resId(row.findViewById(R.id.lay_cat).getBackground()));
        assertEquals(22f, ((TextView) row.findViewById(R.id.textViewcat)).getTextSize(), 0.01f);
        assertEquals(R.drawable.theme_darkorchid, resId(main.findViewById(R.id.toolbar).getBackground()));
    }

    @Test
    public void categorySearchFiltersAndEmptyShowsAll() {
        MainActivity main = main();
        search(main, "حافظ");
        // A name typed in the search leaves only its row; an empty query brings back all four.
        assertEquals(List.of("حافظ"), rows(main, R.id.lsv_category, R.id.textViewcat));
        search(main, "");
        assertEquals(4, rows(main, R.id.lsv_category, R.id.textViewcat).size());
    }

    @Test
    public void openCategoryListsItsQuotesUnderItsName() {
        // Category position 1 is opened; its quotes come back in id order, so HAFEZ_2 is third of
        // five.
        QuotesListActivity list = openCategory(1);
        assertEquals("حافظ", ((Toolbar) list.findViewById(R.id.toolbar)).getTitle());
        List<String> quotes = rows(list, R.id.lsv_catitem, R.id.text_quote);
        assertEquals(5, quotes.size());
        assertEquals(HAFEZ_2, quotes.get(2));
    }

    @Test
    public void quoteSearchFiltersAndEmptyShowsAll() {
        // Position 3 holds six quotes, and the search text occurs in exactly one of them.
        QuotesListActivity list = openCategory(3);
        search(list, "دست");
        assertEquals(List.of("یک دست صدا ندارد"), rows(list, R.id.lsv_catitem, R.id.text_quote));
        search(list, "");
        assertEquals(6, rows(list, R.id.lsv_catitem, R.id.text_quote).size());
    }

    @Test
    public void openQuoteShowsItAndSwipesToItsNeighbours() {
        app().saveFont(26);
        app().saveNight(5);
        // The pager starts on the tapped row 2 and holds the category's quotes in list order, so
        // pages 3 and 1 are its neighbours.
        QuotesDetailActivity detail = openQuote(1, 2);
        assertEquals(HAFEZ_2, pageText(detail));
        TextView text = (TextView) page(detail).findViewById(R.id.textView_quotes);
        assertEquals(26f, text.getTextSize(), 0.01f);
        assertEquals(R.drawable.theme_forestgreen, resId(page(detail).getBackground()));
        assertEquals(R.drawable.theme_forestgreen, resId(detail.findViewById(R.id.toolbar).getBackground()));
        swipe(detail, 3);
        assertTrue(pageText(detail).startsWith("آسایش دو گیتی"));
        swipe(detail, 1);
        assertTrue(pageText(detail).startsWith("یوسف گم‌گشته"));
    }

    @Test
    public void favouriteTogglesWithToastAndIcon() {
        QuotesDetailActivity detail = openQuote(1, 2);
        DataBaseHelperFav fav = new DataBaseHelperFav(detail);
        assertEquals(R.drawable.fav, favIcon(detail));
        // HAFEZ_2 is saved under quote id "8". After a swipe the icon follows the new page's own
        // state, and coming back shows the saved state again. A second toggle removes the row with
        // a different toast. The last toggle re-saves it, so a freshly opened detail starts with
        // the filled icon, which shows the state comes from the database.
        select(detail, R.id.fav);
        assertEquals(1, fav.getFavRow("8").size());
        assertEquals(R.drawable.fav_hover, favIcon(detail));
        String added = ShadowToast.getTextOfLatestToast();
        swipe(detail, 3);
        assertEquals(R.drawable.fav, favIcon(detail));
        swipe(detail, 2);
        assertEquals(R.drawable.fav_hover, favIcon(detail));
        select(detail, R.id.fav);
        assertEquals(0, fav.getFavRow("8").size());
        assertEquals(R.drawable.fav, favIcon(detail));
        assertNotEquals(added, ShadowToast.getTextOfLatestToast());
        select(detail, R.id.fav);
        assertEquals(R.drawable.fav_hover, favIcon(openQuote(1, 2)));
    }

    @Test
    public void shareSendsQuoteAndStoreLink() {
        QuotesDetailActivity detail = openQuote(1, 2);
        // The shared text starts with the quote and ends with the app's store link.
        select(detail, R.id.share);
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(HAFEZ_2));
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=com.jalleLin.persianDeev"));
    }

    @Test
    public void copyPutsQuoteOnClipboardWithToast() {
        QuotesDetailActivity detail = openQuote(1, 2);
        select(detail, R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Activity.CLIPBOARD_SERVICE);
        assertEquals(HAFEZ_2, clipboard.getText().toString());
        // Exactly one toast confirms the copy.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void sendButtonsSendTheQuoteOrAskForTheApp() {
        QuotesDetailActivity detail = openQuote(1, 2);
        // The first button sends an SMS whose body starts with the quote.
        detail.findViewById(R.id.image_fb).performClick();
        Intent sms = shadowOf(detail).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertTrue(sms.getStringExtra("sms_body").startsWith(HAFEZ_2));

        detail.findViewById(R.id.image_twit).performClick();
        detail.findViewById(R.id.image_whats).performClick();
        // With neither app installed, both buttons start nothing and each shows a toast.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(2, ShadowToast.shownToastCount());

        install("com.twitter.android");
        install("com.whatsapp");
        detail.findViewById(R.id.image_twit).performClick();
        Intent twit = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.twitter.android", twit.getComponent().getPackageName());
        assertTrue(twit.getStringExtra(Intent.EXTRA_TEXT).startsWith(HAFEZ_2));
        detail.findViewById(R.id.image_whats).performClick();
        Intent whats = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.whatsapp", whats.getPackage());
        assertTrue(whats.getStringExtra(Intent.EXTRA_TEXT).startsWith(HAFEZ_2));
    }

    static void install(String pkg) {
        // Registers a launcher activity for the package, so a launcher query for that package
        // resolves and the share can target it.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
    }

    @Test
    public void favouritesScreenListsFiltersOpensAndReloads() {
        MainActivity main = main();
        select(main, R.id.action_fav);
        ActivityController<Favoritet_Activity> screen = start(main, Favoritet_Activity.class);
        Favoritet_Activity favs = screen.get();
        // This text is visible while there are no favourites.
        assertEquals(View.VISIBLE, favs.findViewById(R.id.textView1).getVisibility());

        // Two favourites from two categories whose ids contain one another, the longer first.
        select(openQuote(2, 1), R.id.fav);
        select(openQuote(0, 0), R.id.fav);
        // Pausing and resuming the favourites screen reloads its list from the database.
        settle(screen.pause().resume().get());
        assertEquals(View.INVISIBLE, favs.findViewById(R.id.textView1).getVisibility());
        // Rows come in the order the quotes were saved.
        assertEquals(List.of(FERDOWSI_2, SAADI_1), rows(favs, R.id.lsv_favorite, R.id.text_quote));
        search(favs, "آدم");
        assertEquals(List.of(SAADI_1), rows(favs, R.id.lsv_favorite, R.id.text_quote));
        search(favs, "");
        tap(favs, R.id.lsv_favorite, 1);
        // The opened quote shows the filled icon because it is already a favourite.
        QuotesDetailActivity detail = next(favs, QuotesDetailActivity.class);
        assertEquals(SAADI_1, pageText(detail));
        assertEquals(R.drawable.fav_hover, favIcon(detail));
        tap(favs, R.id.lsv_favorite, 0);
        assertEquals(FERDOWSI_2, pageText(next(favs, QuotesDetailActivity.class)));
    }

    @Test
    public void fontSizeIsShownSavedAndUsedThenBackGoesToMain() {
        app().saveFont(20);
        MainActivity main = main();
        select(main, R.id.action_setting);
        SettingActivity setting = next(main, SettingActivity.class);
        TextView label = (TextView) setting.findViewById(R.id.tv_viewFontSize);
        // The label shows the saved size after its prefix.
        assertEquals("اندازه_قلم-20", label.getText().toString());
        AlertDialog dialog = openDialog(setting, R.id.st_ll_fontSize);
        // Choice 4 saves 16 + 2 × 4 = 24, updates the label and closes the dialog.
        shadowOf(dialog).clickOnItem(4);
        assertEquals(24, app().getFont());
        assertEquals("اندازه_قلم-24", label.getText().toString());
        assertFalse(dialog.isShowing());
        setting.onBackPressed();
        assertTrue(setting.isFinishing());
        // Back finishes the settings screen and starts MainActivity, whose rows use the new size.
        MainActivity again = next(setting, MainActivity.class);
        ListView lsv = (ListView) again.findViewById(R.id.lsv_category);
        assertEquals(24f, ((TextView) lsv.getChildAt(0).findViewById(R.id.textViewcat)).getTextSize(), 0.01f);
    }

    @Test
    public void themeIsShownSavedAndUsedThenBackRestartsMain() {
        MainActivity main = main();
        select(main, R.id.action_theme);
        Theme_SettingActivity theme = next(main, Theme_SettingActivity.class);
        TextView label = (TextView) theme.findViewById(R.id.tv_viewnight);
        // With nothing saved, the theme index is 0, shown as its name with the blueviolet toolbar.
        assertEquals("آبی_بنفش", label.getText().toString());
        assertEquals(R.drawable.theme_blueviolet, resId(theme.findViewById(R.id.toolbar).getBackground()));
        AlertDialog dialog = openDialog(theme, R.id.st_ll_night);
        shadowOf(dialog).clickOnItem(8);
        assertEquals(8, app().getNight());
        assertEquals("نارنجی_قرمز", label.getText().toString());
        theme.onBackPressed();
        // peek leaves the intent recorded, so next can still follow it after the CLEAR_TOP flag is
        // checked.
        Intent back = shadowOf(theme).peekNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        MainActivity again = next(theme, MainActivity.class);
        assertEquals(R.drawable.theme_orangered, resId(again.findViewById(R.id.toolbar).getBackground()));
        ListView lsv = (ListView) again.findViewById(R.id.lsv_category);
        assertEquals(R.drawable.theme_orangered, resId(lsv.getChildAt(0).getBackground()));
    }

    @Test
    public void aboutOpensFromTheMainMenu() {
        app().saveNight(6);
        MainActivity main = main();
        select(main, R.id.action_about);
        AboutActivity about = next(main, AboutActivity.class);
        assertEquals(main.getString(R.string.menu_about), ((Toolbar) about.findViewById(R.id.toolbar)).getTitle());
        // Theme 6 maps to indigo, which the about screen's toolbar also uses.
        assertEquals(R.drawable.theme_indigo, resId(about.findViewById(R.id.toolbar).getBackground()));
        assertEquals(main.getString(R.string.about_text), ((TextView) about.findViewById(R.id.about_text)).getText().toString());
    }

    @Test
    @Config(qualifiers = "h180dp")
    public void mainListReturnsToTheCategoryLastOpened() {
        ActivityController<MainActivity> screen = launch();
        MainActivity main = settle(screen.get());
        search(main, "فردوسی");
        tap(main, R.id.lsv_category, 0);
        // The search leaves one row; tapping row 0 saves 2, that category's place in the full
        // list.
        assertEquals(2, app().getLastPosition());
        search(main, "");
        settle(screen.pause().resume().get());
        assertEquals(2, ((ListView) main.findViewById(R.id.lsv_category)).getFirstVisiblePosition());
        // A fresh launch also scrolls to the saved row, since the position is kept in the
        // application holder.
        assertEquals(2, ((ListView) main().findViewById(R.id.lsv_category)).getFirstVisiblePosition());
    }
}
