/*
 * Checks the rules the user tasks rest on: each list adapter filters the list it was given in
 * place and always starts from its full copy; favourites are found and removed by exact quote id,
 * with duplicates kept and cursors closed; quotes are served per category id and name; and the
 * font and theme dialogs map stored values to checked rows and choices to saved values. Screens
 * are launched and followed through the JobsTest helpers.
 */
package com.jalleLin.persianDeev;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.widget.ListView;
import android.widget.TextView;

import com.example.adapter.Category_Adapter;
import com.example.adapter.FavoriteAdapter;
import com.example.adapter.QuotesList_Adapter;
import com.example.database.DataBaseHelper;
import com.example.database.DataBaseHelperFav;
import com.example.database.Pojo;
import com.example.database.PojoFav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.jalleLin.persianDeev.JobsTest.app;
import static com.jalleLin.persianDeev.JobsTest.main;
import static com.jalleLin.persianDeev.JobsTest.next;
import static com.jalleLin.persianDeev.JobsTest.openDialog;
import static com.jalleLin.persianDeev.JobsTest.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules that the jobs rest on: filters, the two databases, and the font and theme choices. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * A Pojo with only its text set, which is all the quote filter reads.
     */
    static Pojo quote(String text) {
        Pojo pojo = new Pojo();
        pojo.setQL_Quotes(text);
        return pojo;
    }

    @Test
    public void eachFilterMatchesAnyCaseSubstringAndEmptyRestoresFromTheFullList() {
        MainActivity main = main();
        // A mutable copy, because the adapter removes rows from this very list.
        List<Pojo> categories = new ArrayList<>(List.of(new Pojo("1", "Rumi Masnavi", "Quotes"),
                new Pojo("2", "Saadi", "Quotes"), new Pojo("3", "Ferdowsi", "Quotes")));
        Category_Adapter byName = new Category_Adapter(main, R.layout.item_category, categories);
        // A case-insensitive match keeps "Rumi Masnavi" and "Saadi", which contain an a, and drops
        // "Ferdowsi", leaving 2.
        byName.filter("A");
        assertEquals(2, categories.size());
        byName.filter("masnavi");
        assertEquals("Rumi Masnavi", categories.get(0).getQ_CatName());
        assertEquals(1, byName.getCount());
        byName.filter("");
        assertEquals(3, categories.size());

        List<Pojo> quotes = new ArrayList<>(List.of(quote("One Day"), quote("Two days"), quote("night")));
        QuotesList_Adapter byQuote = new QuotesList_Adapter(main, R.layout.item_quoteslist, quotes);
        byQuote.filter("night");
        // "DAY" still finds both day quotes although "night" had narrowed the list to one, so each
        // filter starts from the full list.
        byQuote.filter("DAY");
        assertEquals(2, quotes.size());
        byQuote.filter("");
        assertEquals(3, quotes.size());

        List<PojoFav> favs = new ArrayList<>(List.of(new PojoFav("1", "Sea", "1", "1"),
                new PojoFav("2", "sand", "1", "2")));
        FavoriteAdapter byFav = new FavoriteAdapter(main, R.layout.item_quoteslist, favs);
        // "SE" matches "Sea" regardless of case, but "sand" has no "se".
        byFav.filter("SE");
        assertEquals("Sea", favs.get(0).getFQL_Quotes());
        assertEquals(1, favs.size());
        byFav.filter("");
        assertEquals(2, favs.size());
    }

    @Test
    public void favouritesAreMatchedAndRemovedByExactQuoteId() {
        DataBaseHelperFav db = new DataBaseHelperFav(main());
        db.AddtoFavoriteFv(new PojoFav("12", "twelve", "3", "12"));
        db.AddtoFavoriteFv(new PojoFav("1", "one", "1", "1"));
        // The same quote saved twice gives two rows, so nothing enforces one row per quote.
        db.AddtoFavoriteFv(new PojoFav("1", "one", "1", "1"));
        assertEquals(1, db.getFavRow("12").size());
        assertEquals(2, db.getFavRow("1").size());
        // "2" finds nothing although "12" contains it, and "1" does not find "12", so matching is
        // on the whole id.
        assertEquals(0, db.getFavRow("2").size());
        // Rows read back in insertion order, with all four fields kept.
        PojoFav first = db.getAllData().get(0);
        assertEquals("12", first.getFQL_Id());
        assertEquals("twelve", first.getFQL_Quotes());
        assertEquals("3", first.getFQL_CatId());
        assertEquals("12", first.getFQL_QId());

        // A PojoFav carrying only the id removes both duplicate rows with that id and leaves "12".
        db.RemoveFav(new PojoFav("1"));
        assertEquals(0, db.getFavRow("1").size());
        assertEquals(1, db.getAllData().size());

        // Both reads close the cursors they open.
        final List<Cursor> cursors = new ArrayList<>();
        // Records each cursor created through the database, so the test can check that each read
        // closed what it opened.
        final SQLiteDatabase.CursorFactory keep = new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase sqlDb, SQLiteCursorDriver driver, String table, SQLiteQuery query) {
                cursors.add(new SQLiteCursor(driver, table, query));
                return cursors.get(cursors.size() - 1);
            }
        };
        DataBaseHelperFav watched = new DataBaseHelperFav(main()) {
            @Override
            public SQLiteDatabase getWritableDatabase() {
                // Opens the same favourites file with the recording factory; both reads used below
                // go through this method.
                return SQLiteDatabase.openDatabase(main().getDatabasePath("AddtoFav").getPath(), keep, SQLiteDatabase.OPEN_READWRITE);
            }
        };
        assertEquals(1, watched.getAllData().size());
        assertEquals(1, watched.getFavRow("12").size());
        // One cursor for each of the two reads.
        assertEquals(2, cursors.size());
        assertTrue(cursors.get(0).isClosed() && cursors.get(1).isClosed());
    }

    @Test
    public void quotesAreServedByCategoryIdAndNameWithOneIdEach() {
        DataBaseHelper db = new DataBaseHelper(main());
        List<Pojo> categories = db.getAllCategory();
        assertTrue(categories.size() >= 3);
        // Category 1's id paired with another category's name matches nothing, because the join
        // checks both.
        assertEquals(0, db.getAllContactsList("1", categories.get(1).getQ_CatName()).size());
        Set<String> ids = new HashSet<>();
        int total = 0;
        for (Pojo category : categories) {
            List<Pojo> quotes = db.getAllContactsList(category.getQ_CatId(), category.getQ_CatName());
            assertTrue(quotes.size() > 1);
            int last = 0;
            for (Pojo quote : quotes) {
                assertEquals(quote.getQL_Id(), quote.getQL_QId());
                assertEquals(category.getQ_CatId(), quote.getQL_CatId());
                // Ids rise strictly within each category, matching the ORDER BY.
                assertTrue(Integer.parseInt(quote.getQL_Id()) > last);
                last = Integer.parseInt(quote.getQL_Id());
                ids.add(quote.getQL_Id());
                total++;
            }
        }
        // No id repeats across categories, so each quote appears under one category only.
        assertEquals(total, ids.size());
        // Both "1" and "12" exist, so a prefix match in place of an exact one would show up as an
        // error.
        assertTrue(ids.contains("1") && ids.contains("12"));
    }

    @Test
    public void fontDialogChecksTheStoredSizeAndSavesSixteenPlusTwiceTheChoice() {
        MainActivity main = main();
        TextView row = (TextView) ((ListView) main.findViewById(R.id.lsv_category)).getChildAt(0)
                .findViewById(R.id.textViewcat);
        // With no size saved, rows use 16.
        assertEquals(16f, row.getTextSize(), 0.01f);
        int[] stored = {0, 16, 18, 20, 22, 24, 26, 28, 17};
        // Each stored size on the 16 to 28 scale checks its own item, (size − 16) / 2; 0 checks
        // item 0 and 17 checks item 1.
        int[] checked = {0, 0, 1, 2, 3, 4, 5, 6, 1};
        for (int i = 0; i < stored.length; i++) {
            app().saveFont(stored[i]);
            select(main, R.id.action_setting);
            SettingActivity setting = next(main, SettingActivity.class);
            AlertDialog dialog = openDialog(setting, R.id.st_ll_fontSize);
            assertEquals(checked[i], dialog.getListView().getCheckedItemPosition());
            // Choice i % 7 saves 16 + 2 × (i % 7); for example i = 8 picks item 1 and saves 18.
            shadowOf(dialog).clickOnItem(i % 7);
            assertEquals(16 + 2 * (i % 7), app().getFont());
            assertEquals("اندازه_قلم-" + (16 + 2 * (i % 7)),
                    ((TextView) setting.findViewById(R.id.tv_viewFontSize)).getText().toString());
        }
    }

    @Test
    public void themeDialogChecksTheStoredThemeAndSavesTheChoiceByName() {
        MainActivity main = main();
        for (int i = 0; i < 10; i++) {
            // The first pass stores 12, outside the ten themes, which checks item 1; after that,
            // saved index i − 1 checks item i − 1.
            app().saveNight(i == 0 ? 12 : i - 1);
            select(main, R.id.action_theme);
            Theme_SettingActivity theme = next(main, Theme_SettingActivity.class);
            AlertDialog dialog = openDialog(theme, R.id.st_ll_night);
            assertEquals(i == 0 ? 1 : i - 1, dialog.getListView().getCheckedItemPosition());
            shadowOf(dialog).clickOnItem(i);
            // The chosen item's index is saved, and the label shows that item's text.
            assertEquals(i, app().getNight());
            assertEquals(shadowOf(dialog).getItems()[i].toString(),
                    ((TextView) theme.findViewById(R.id.tv_viewnight)).getText().toString());
        }
    }
}
