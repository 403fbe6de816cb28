/*
 * Debug screen that lists every known experiment with its status, group and extra config, filters
 * the list by a name keyword and lets a developer override or clear an experiment's group.
 * onCreate builds configMap once: each registry name is seeded with group "c", then the manager's
 * live configs are laid over it. search filters that map into a sorted list, and the adapter puts
 * a header row in front of every list it receives. Tapping a group cell opens showEditDialog,
 * which writes the change through the manager and redraws only that row.
 */
package com.netease.cloudmusic.abtest2;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.cloudmusic.utils.ToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.ABTestCodeRegistry;
import unnamed.ServiceLocator;

/**
 * ABTest配置的debug页面。
 */
public class ABTestDebugActivity extends Activity {
    /**
     * Keyed by experiment name. A name found both in the registry and in the manager appears once,
     * holding the manager's config.
     */
    private Map<String, ABTestConfig> configMap = new HashMap<>();
    private ABTestAdapter adapter;
    private EditText searchEditText;

    /**
     * Compares lower-cased names, so "alpha", "Beta" sort in that order rather than with the
     * capitalised name first.
     */
    private Comparator<ABTestConfig> nameComparator = new Comparator<ABTestConfig>() {
        @Override
        public int compare(ABTestConfig o1, ABTestConfig o2) {
            return o1.abtestname.toLowerCase().compareTo(o2.abtestname.toLowerCase());
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_abtest_debug);
        RecyclerView recyclerView = findViewById(IdRes.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new ABTestAdapter();
        recyclerView.setAdapter(adapter);
        // Placeholder entries in control group "c" let experiments that have no config still be
        // listed and edited.
        for (String name : ABTestCodeRegistry.collectFirstEntries()) {
            ABTestConfig config = new ABTestConfig();
            config.abtestname = name;
            config.abtestgroup = "c";
            configMap.put(name, config);
        }
        // putAll runs after seeding, so a real config replaces the placeholder with the same name.
        configMap.putAll(ServiceLocator.getService(IABTestManager.class).getAllConfig());
        List<ABTestConfig> configs = new ArrayList<>();
        // Only values are kept; the sort below sets the display order, because HashMap iteration
        // order is unspecified.
        for (Map.Entry<String, ABTestConfig> entry : configMap.entrySet()) {
            configs.add(entry.getValue());
        }
        Collections.sort(configs, nameComparator);
        adapter.submitList(configs);
        searchEditText = findViewById(IdRes.edittext);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-runs the filter over the full map, so deleting characters brings
                // entries back.
                search(searchEditText);
            }
        });
    }

    /**
     * Reads the keyword from the edit text by id, not from its argument. It keeps entries whose
     * name contains the keyword, ignoring case; for example "pay" matches "NewPay_Test". An empty
     * keyword matches every name.
     */
    public void search(View view) {
        EditText editText = findViewById(IdRes.edittext);
        String keyword = editText.getText().toString();
        List<ABTestConfig> configs = new ArrayList<>();
        for (Map.Entry<String, ABTestConfig> entry : configMap.entrySet()) {
            String name = entry.getKey();
            if (name.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                configs.add(entry.getValue());
            }
        }
        Collections.sort(configs, nameComparator);
        adapter.submitList(configs);
    }

    private class ABTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<ABTestConfig> configs = new ArrayList<>();

        /**
         * Clears and refills the same list. Index 0 is always a fresh config with status
         * Integer.MAX_VALUE, which bind() and the group click treat as the header, so real entries
         * start at index 1.
         */
        void submitList(List<ABTestConfig> configs) {
            this.configs.clear();
            ABTestConfig titleItem = new ABTestConfig();
            titleItem.status = Integer.MAX_VALUE;
            this.configs.add(titleItem);
            this.configs.addAll(configs);
            notifyDataSetChanged();
        }

        /**
         * If the config is no longer in the list, for example after a new filter, nothing is
         * redrawn.
         */
        void updateItem(ABTestConfig config) {
            int index = configs.indexOf(config);
            if (index < 0) {
                return;
            }
            configs.set(index, config);
            // Redraws only the changed row instead of the whole list.
            notifyItemChanged(index);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_abtest_debug, parent, false);
            return new ABTestViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Even positions are grey and odd ones white; the header sits at 0, so the first real
            // entry at 1 is white.
            holder.itemView.setBackgroundColor(position % 2 == 0 ? 0xFFC0C0C0 : 0xFFFFFFFF);
            ABTestViewHolder abTestViewHolder = (ABTestViewHolder) holder;
            abTestViewHolder.bind(configs.get(position));
        }

        @Override
        public int getItemCount() {
            return configs.size();
        }
    }

    /**
     * Shows the name and the current group as a hint. On submit, text equal to the current group
     * is refused with a toast and the dialog stays open. Empty text removes the dev override
     * through the Libra or default path, chosen by the config's type, then reads back the group.
     * Any other text becomes the new group.
     */
    private void showEditDialog(ABTestConfig item) {
        View view = LayoutInflater.from(this).inflate(LayoutRes.dialog_abtest_edit, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.show();
        TextView textView = view.findViewById(IdRes.textview);
        textView.setText("实验名: " + item.abtestname);
        final EditText editText = view.findViewById(IdRes.edittext);
        editText.setHint("当前分组为 " + item.abtestgroup + "(空提交删除debug数据)");
        View submitButton = view.findViewById(IdRes.submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                // This check runs before the empty check, so submitting empty text when the
                // current group is also empty counts as unchanged.
                if (TextUtils.equals(text, item.abtestgroup)) {
                    ToastHelper.showToast("新的分组和目前分组相同");
                    return;
                }
                if (TextUtils.isEmpty(text)) {
                    if (item instanceof LibraABTestConfig) {
                        ServiceLocator.getService(IABTestManager.class).removeLibraExperiment4Dev(item.abtestname);
                    } else {
                        ServiceLocator.getService(IABTestManager.class).removeExperiment4Dev(item.abtestname);
                    }
                    // Passing the old group as fallback means the row keeps it if the manager no
                    // longer has any config for the name.
                    item.abtestgroup = ServiceLocator.getService(IABTestManager.class).checkBelongToWhichGroup(item.abtestname, item.abtestgroup);
                    adapter.updateItem(item);
                } else {
                    // Changes the object the row holds, so updateItem finds it by indexOf; the
                    // manager override is stored after the redraw.
                    item.abtestgroup = text;
                    adapter.updateItem(item);
                    if (item instanceof LibraABTestConfig) {
                        ServiceLocator.getService(IABTestManager.class).updateLibraExperiment4Dev(item.abtestname, (LibraABTestConfig) item);
                    } else {
                        ServiceLocator.getService(IABTestManager.class).updateExperiment4Dev(item.abtestname, item);
                    }
                }
                // Reached on both the remove path and the update path, never after the unchanged
                // early return.
                ToastHelper.showToast("更新成功");
                dialog.dismiss();
            }
        });
    }

    private class ABTestViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView, statusView, groupView, configView;

        public ABTestViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(IdRes.name);
            statusView = itemView.findViewById(IdRes.status);
            groupView = itemView.findViewById(IdRes.group);
            configView = itemView.findViewById(IdRes.config);
        }

        void bind(ABTestConfig config) {
            // The sentinel status from submitList marks the header, whose cells get column titles
            // instead of data.
            if (config.status == Integer.MAX_VALUE) {
                nameView.setText("实验名");
                statusView.setText("状态");
                groupView.setText("分组");
                configView.setText("扩展字段");
            } else {
                nameView.setText(config.abtestname);
                // Shows the full experiment name in a dialog.
                nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(ABTestDebugActivity.this)
                                .setMessage(config.abtestname)
                                .setPositiveButton("确定", null)
                                .create()
                                .show();
                    }
                });
                // Concatenating with "" turns the int status into its decimal text.
                statusView.setText("" + config.status);
                groupView.setText(config.abtestgroup);
                // A placeholder label stands in when there is no client config; otherwise the
                // map's toString is shown.
                if (config.clientConfig == null) {
                    configView.setText("无");
                } else {
                    configView.setText(config.clientConfig.toString());
                }
                // The dialog shows whatever the config cell displays, including the placeholder.
                configView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(ABTestDebugActivity.this)
                                .setMessage(configView.getText().toString())
                                .setPositiveButton("确定", null)
                                .create()
                                .show();
                    }
                });
            }
            // Set on every row, the header included; the status check inside keeps a header tap
            // from opening the editor.
            groupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (config.status != Integer.MAX_VALUE) {
                        showEditDialog(config);
                    }
                }
            });
        }
    }
}
