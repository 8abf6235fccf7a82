/*
 * Shows math symbols and function names in a list dialog. When one is picked, its insertion text
 * is written into whichever EditText holds focus in the activity. The two static arrays are
 * parallel: the list shows displaySymbols, and a click at position i inserts insertSymbols[i]. If
 * focus is not on an EditText, nothing is inserted.
 */
package com.quick.math.dialogs;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.quick.math.R;

public class SymbolPickerDialog implements AdapterView.OnItemClickListener {
    private static final String[] displaySymbols = {"!", "e", "π", "sin", "cos", "tan", "log", "ln"};
    /**
     * Function entries end with an opening parenthesis, so picking "sin" inserts "sin(" and the
     * argument can follow.
     */
    private static final String[] insertSymbols = {"!", "e", "π", "sin(", "cos(", "tan(", "log(", "ln("};
    private Activity activity;
    private AlertDialog dialog;
    private ListView list;

    public SymbolPickerDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.DialogTheme);
        this.list = new ListView(this.activity);
        this.list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.list.setSelector(R.drawable.item_selector);
        this.list.setOnItemClickListener(this);
        this.list.setDivider(null);
        this.list.setAdapter(new ArrayAdapter(this.activity.getApplicationContext(), R.layout.layout_list_item_symbols, displaySymbols));
        this.dialog = builder.setView(this.list).create();
        this.dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.dialog.dismiss();
        // Focus is read from the activity's window, not the dialog's, so the target is the field
        // that had focus behind the dialog.
        View currentFocus = this.activity.getWindow().getCurrentFocus();
        if (currentFocus != null && (currentFocus instanceof EditText)) {
            EditText editText = (EditText) currentFocus;
            // Replaces the selected text, whichever way it was selected; with no selection, inserts
            // at the cursor.
            editText.getText().replace(Math.min(editText.getSelectionStart(), editText.getSelectionEnd()),
                    Math.max(editText.getSelectionStart(), editText.getSelectionEnd()), insertSymbols[position]);
        }
    }
}
