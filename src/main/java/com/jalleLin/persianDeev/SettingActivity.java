/*
 * Shows the current text size and lets the user pick a new one, storing it through
 * ApplicationContextHolder's saveFont and getFont. onCreate colours the toolbar from the stored
 * theme index and writes the label for the stored size. Tapping the size row opens a single-choice
 * dialog that pre-checks the current size, and onclickdialog saves the choice and updates the
 * label. Leaving the screen by back or by the up arrow finishes it and restarts MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.jalleLin.persianDeev;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.util.ApplicationContextHolder;

public class SettingActivity extends ActionBarActivity implements View.OnClickListener {

    /**
     * Both fields come from the same getAppInstance call: AppC selects the toolbar theme, while
     * Appc reads and saves the font size.
     */
    ApplicationContextHolder Appc, AppC;
    private TextView tvFontSize;

    /**
     * The seven allowed sizes run from 16 to 28 in steps of 2.
     */
    public static final int Font_16 = 16;
    public static final int Font_18 = 18;
    public static final int Font_20 = 20;
    public static final int Font_22 = 22;
    public static final int Font_24 = 24;
    public static final int Font_26 = 26;
    public static final int Font_28 = 28;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Appc = ApplicationContextHolder.getAppInstance();

        AppC = ApplicationContextHolder.getAppInstance();
        tvFontSize = (TextView) findViewById(R.id.tv_viewFontSize);
        LinearLayout llfontSize = (LinearLayout) findViewById(R.id.st_ll_fontSize);
        llfontSize.setOnClickListener(this);

        // toolbar background follows the saved theme index
        if (AppC.getNight() == 0) {
            toolbar.setBackgroundResource(R.drawable.theme_blueviolet);
        } else if (AppC.getNight() == 1) {
            toolbar.setBackgroundResource(R.drawable.theme_crimson);
        } else if (AppC.getNight() == 2) {
            toolbar.setBackgroundResource(R.drawable.theme_darkcyan);
        } else if (AppC.getNight() == 3) {
            toolbar.setBackgroundResource(R.drawable.theme_darkorchid);
        } else if (AppC.getNight() == 4) {
            toolbar.setBackgroundResource(R.drawable.theme_dodgerblue);
        } else if (AppC.getNight() == 5) {
            toolbar.setBackgroundResource(R.drawable.theme_forestgreen);
        } else if (AppC.getNight() == 6) {
            toolbar.setBackgroundResource(R.drawable.theme_indigo);
        } else if (AppC.getNight() == 7) {
            toolbar.setBackgroundResource(R.drawable.theme_mediumpurple);
        } else if (AppC.getNight() == 8) {
            toolbar.setBackgroundResource(R.drawable.theme_orangered);
        } else if (AppC.getNight() == 9) {
            toolbar.setBackgroundResource(R.drawable.theme_dimgray);
        }

        int fontSize = Appc.getFont();
        // A stored value of 0 is shown as 16. A size outside the seven constants leaves the label
        // text from the layout.
        if (fontSize == 0 || fontSize == Font_16) {
            tvFontSize.setText("اندازه_قلم-16");
        } else if (fontSize == Font_18) {
            tvFontSize.setText("اندازه_قلم-18");
        } else if (fontSize == Font_20) {
            tvFontSize.setText("اندازه_قلم-20");
        } else if (fontSize == Font_22) {
            tvFontSize.setText("اندازه_قلم-22");
        } else if (fontSize == Font_24) {
            tvFontSize.setText("اندازه_قلم-24");
        } else if (fontSize == Font_26) {
            tvFontSize.setText("اندازه_قلم-26");
        } else if (fontSize == Font_28) {
            tvFontSize.setText("اندازه_قلم-28");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.st_ll_fontSize:
                // Label index i stands for size 16 + 2i, and this order must match both the pos
                // mapping below and onclickdialog.
                CharSequence arrayOfCharSequence[] = new CharSequence[]{
                        "اندازه_قلم-16",
                        "اندازه_قلم-18",
                        "اندازه_قلم-20",
                        "اندازه_قلم-22",
                        "اندازه_قلم-24",
                        "اندازه_قلم-26",
                        "اندازه_قلم-28"};
                // The default of 1 pre-checks the 18 entry when the stored size matches none of
                // the constants; 0 maps to index 0.
                int pos = 1;

                int size = Appc.getFont();
                if (size == 0 || size == Font_16) {
                    pos = 0;
                } else if (size == Font_18) {
                    pos = 1;
                } else if (size == Font_20) {
                    pos = 2;
                } else if (size == Font_22) {
                    pos = 3;
                } else if (size == Font_24) {
                    pos = 4;
                } else if (size == Font_26) {
                    pos = 5;
                } else if (size == Font_28) {
                    pos = 6;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("تغییر اندازه فونت");
                // The pre-checked item shows the stored size. Each tap on an item calls
                // onclickdialog with that item's index.
                builder.setSingleChoiceItems(arrayOfCharSequence, pos, onclickdialog);
                AlertDialog aalertDialog = builder.create();
                aalertDialog.show();
                break;
        }
    }

    /**
     * Maps the tapped index back to a size, saves it, updates the label and closes the dialog. For
     * example, index 3 saves 22 and shows the -22 label. An index outside 0 to 6 does nothing and
     * leaves the dialog open.
     */
    DialogInterface.OnClickListener onclickdialog = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int pos) {

            if (pos == 0) {
                Appc.saveFont(Font_16);
                tvFontSize.setText("اندازه_قلم-16");
                dialog.dismiss();
            } else if (pos == 1) {
                Appc.saveFont(Font_18);
                tvFontSize.setText("اندازه_قلم-18");
                dialog.dismiss();
            } else if (pos == 2) {
                Appc.saveFont(Font_20);
                tvFontSize.setText("اندازه_قلم-20");
                dialog.dismiss();
            } else if (pos == 3) {
                Appc.saveFont(Font_22);
                tvFontSize.setText("اندازه_قلم-22");
                dialog.dismiss();
            } else if (pos == 4) {
                Appc.saveFont(Font_24);
                tvFontSize.setText("اندازه_قلم-24");
                dialog.dismiss();
            } else if (pos == 5) {
                Appc.saveFont(Font_26);
                tvFontSize.setText("اندازه_قلم-26");
                dialog.dismiss();
            } else if (pos == 6) {
                Appc.saveFont(Font_28);
                tvFontSize.setText("اندازه_قلم-28");
                dialog.dismiss();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // super finishes this screen first. MainActivity is then started with
        // FLAG_ACTIVITY_CLEAR_TOP, which removes the activities above it when it already exists in
        // the task. The up arrow also ends here through onOptionsItemSelected.
        super.onBackPressed();
        Intent intgo = new Intent(this, MainActivity.class);
        intgo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intgo);
    }
}
