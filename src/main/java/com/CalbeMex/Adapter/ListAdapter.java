/*
 * Backs an ExpandableListView from two structures: names gives the groups in order, and details
 * maps each name to its child lines. Group and child views reuse the recycled convertView when one
 * is passed and otherwise inflate list_group or list_item. Both kinds of view are filled through
 * getGroup and getChild.
 */
package com.CalbeMex.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.CalbeMex.R;

import java.util.List;
import java.util.Map;

/**
 * Beneficiaries in an expandable list: each group is a beneficiary's name, its children the
 * detail lines kept for that name.
 */
public class ListAdapter extends BaseExpandableListAdapter {
    private final Activity context;
    private final List<String> names;
    /**
     * Every name in names needs an entry here; a name without one makes getChildrenCount and
     * getChild fail on null. Two equal names share one detail list.
     */
    private final Map<String, List<String>> details;

    /**
     * The ExpandableListView argument is accepted but not kept.
     */
    public ListAdapter(Activity context, List<String> names, Map<String, List<String>> details, ExpandableListView listView) {
        this.context = context;
        this.names = names;
        this.details = details;
    }

    @Override
    public int getGroupCount() {
        return names.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Finds the child list through the group's name, not its position.
        return details.get(names.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return names.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return details.get(names.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds reports false: the ids change whenever
        // the lists are reordered.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching, so the row keeps its layout params;
            // the list attaches it itself.
            convertView = context.getLayoutInflater().inflate(R.layout.list_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.list_title)).setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.list_item_text)).setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected and clicked.
        return true;
    }
}
