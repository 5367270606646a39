/*
 * Edits the address list through a dialog and redraws the list after every change. showList reads
 * the stored array and binds each row's default box, edit and delete actions to that row's index.
 * showEditDialog reads its own copy and writes it back on confirm. Every write goes through
 * saveAddresses, which stores the whole array and calls showList again, so the rows and their
 * indexes always match what was stored.
 */
package com.tornetix.xinghai.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornetix.xinghai.R;
import com.tornetix.xinghai.adapter.NavigationBarAdapter;
import com.tornetix.xinghai.databinding.EditAddressDialogBinding;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's delivery addresses: listed, added, edited and removed, one of them marked default.
 * The server has no address API, so they are kept on the device as one JSON array string under a
 * single SharedPreferences key; each change rewrites the whole array.
 */
public class AddressActivity extends BaseActivity {
    private static final String PREF_NAME = "delivery_address";
    private static final String KEY_ADDRESSES = "addresses";

    private NavigationBarAdapter navigationBarAdapter;
    private RelativeLayout main;

    private TextView back;
    private LinearLayout list;
    private TextView button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);

        main = findViewById(R.id.main);
        navigationBarAdapter = new NavigationBarAdapter(this, main, null, null, main);
        navigationBarAdapter.adaptNavigationBar();

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        list = findViewById(R.id.list);
        button = findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 is the add case of showEditDialog.
                showEditDialog(-1);
            }
        });

        showList();
    }

    /** Rows are rebuilt from the stored array; each row acts on its index in that array. */
    private void showList() {
        // Cleared first, because saveAddresses calls this again after each change and the old rows
        // would otherwise stay.
        list.removeAllViews();
        // All rows of one pass share this array, so a row's action changes it and then saves it
        // whole.
        JSONArray addresses = loadAddresses();
        for (int i = 0; i < addresses.length(); i++) {
            final int index = i;
            JSONObject item = addresses.optJSONObject(i);
            View view = getLayoutInflater().inflate(R.layout.address_item, list, false);
            ((TextView) view.findViewById(R.id.username)).setText(item.optString("name"));
            ((TextView) view.findViewById(R.id.mobile)).setText(item.optString("tel"));
            ((TextView) view.findViewById(R.id.address)).setText(item.optString("area"));
            CheckBox isCk = view.findViewById(R.id.isCk);
            isCk.setChecked(item.optBoolean("is_default"));
            isCk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setDefault clears the mark on every other entry; the save then rebuilds the
                    // list so their boxes show it.
                    setDefault(addresses, index);
                    saveAddresses(addresses);
                }
            });
            view.findViewById(R.id.editImg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEditDialog(index);
                }
            });
            view.findViewById(R.id.deleteTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing shifts the later addresses down by one, and the rebuild in
                    // saveAddresses binds the rows to their new indexes. E.g. deleting index 1 of
                    // 3 moves the old index 2 to 1.
                    addresses.remove(index);
                    saveAddresses(addresses);
                }
            });
            list.addView(view);
        }
    }

    /** index -1 adds a new address; otherwise the dialog edits the address at index. */
    private void showEditDialog(final int index) {
        // A fresh copy: cancelling only dismisses the dialog, so the stored list stays as it was.
        final JSONArray addresses = loadAddresses();
        final EditAddressDialogBinding binding = EditAddressDialogBinding.inflate(getLayoutInflater());
        final Dialog dialog = new Dialog(this, R.style.CustomDialogStyle);
        dialog.setContentView(binding.getRoot());
        if (index >= 0) {
            JSONObject item = addresses.optJSONObject(index);
            binding.usernameEdit.setText(item.optString("name"));
            binding.telEdit.setText(item.optString("tel"));
            binding.areaEdit.setText(item.optString("area"));
            binding.isDefault.setChecked(item.optBoolean("is_default"));
        }
        binding.falseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        binding.trueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = binding.usernameEdit.getText().toString().trim();
                String tel = binding.telEdit.getText().toString().trim();
                String area = binding.areaEdit.getText().toString().trim();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(tel) || TextUtils.isEmpty(area)) {
                    Toast.makeText(AddressActivity.this, "请填写完整的收货信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    JSONObject item = new JSONObject();
                    item.put("name", name);
                    item.put("tel", tel);
                    item.put("area", area);
                    // Starts as not default and the box below decides it, so an edited default
                    // saved with the box cleared leaves no default.
                    item.put("is_default", false);
                    // put at an existing index replaces that entry; for a new one, the current
                    // length appends it. E.g. with 2 stored, the new address goes to index 2.
                    addresses.put(index >= 0 ? index : addresses.length(), item);
                    if (binding.isDefault.isChecked()) {
                        // After the append the new entry is the last one: 3 entries give index 2.
                        setDefault(addresses, index >= 0 ? index : addresses.length() - 1);
                    }
                } catch (Exception e) {
                    return;
                }
                saveAddresses(addresses);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** Marks the address at index as the default one and clears the mark on all others. */
    private static void setDefault(JSONArray addresses, int index) {
        // An index outside the array leaves every entry false.
        for (int i = 0; i < addresses.length(); i++) {
            try {
                addresses.optJSONObject(i).put("is_default", i == index);
            } catch (Exception ignored) {
            }
        }
    }

    private JSONArray loadAddresses() {
        try {
            // An absent key reads as "[]", which gives an empty list.
            return new JSONArray(prefs().getString(KEY_ADDRESSES, "[]"));
        } catch (Exception e) {
            // A stored string that does not parse also gives an empty list; the next save replaces
            // it.
            return new JSONArray();
        }
    }

    private void saveAddresses(JSONArray addresses) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the showList that follows already reads the new array.
        prefs().edit().putString(KEY_ADDRESSES, addresses.toString()).apply();
        showList();
    }

    private SharedPreferences prefs() {
        // MODE_PRIVATE keeps the file to this app.
        return getSharedPreferences(PREF_NAME, MODE_PRIVATE);
    }
}
