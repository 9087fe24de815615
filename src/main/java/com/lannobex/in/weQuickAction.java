/*
 * A popup window that stacks one tappable text row per action in a dark LinearLayout, shown just
 * below an anchor view. Each row's click handler passes the row's index and action id to the
 * listener, then closes the popup unless the action is sticky. Closing for any reason reaches the
 * registered OnDismissListener through the popup's own dismiss callback.
 */
package com.lannobex.in;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The popup of actions that a calendar screen opens under a view: one row per weActionItem, in
 * the order added. A tap reports the row's position and action id, and closes the popup unless
 * the item is sticky.
 */
public class weQuickAction extends PopupWindow implements PopupWindow.OnDismissListener {
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	public interface OnActionItemClickListener {
		void onItemClick(weQuickAction source, int pos, int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}

	private final List<weActionItem> actionItems = new ArrayList<weActionItem>();
	private final LinearLayout track;
	private OnActionItemClickListener itemClickListener;
	private OnDismissListener dismissListener;

	public weQuickAction(Context context, int orientation) {
		super(context);
		track = new LinearLayout(context);
		// Any value other than HORIZONTAL gives a vertical layout.
		track.setOrientation(orientation == HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		track.setBackgroundColor(Color.DKGRAY);
		setContentView(track);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
		// Being focusable and outside-touchable with a background set means a tap outside the
		// popup dismisses it.
		setFocusable(true);
		setOutsideTouchable(true);
		// The popup listens to its own dismissal; the public setOnDismissListener below takes this
		// class's OnDismissListener as an overload, so callers cannot replace this hook.
		super.setOnDismissListener(this);
	}

	public void addActionItem(final weActionItem action) {
		actionItems.add(action);
		// The index is fixed when the item is added and captured by its click handler; it matches
		// getActionItem because items are only ever appended.
		final int pos = actionItems.size() - 1;
		TextView item = new TextView(track.getContext());
		item.setText(action.getTitle());
		item.setTextColor(Color.WHITE);
		item.setGravity(Gravity.CENTER_VERTICAL);
		item.setPadding(20, 20, 20, 20);
		item.setCompoundDrawablesWithIntrinsicBounds(action.getIcon(), null, null, null);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(weQuickAction.this, pos, action.getActionId());
				}
				if (!action.isSticky()) {
					dismiss();
				}
			}
		});
		track.addView(item);
	}

	public weActionItem getActionItem(int index) {
		return actionItems.get(index);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		dismissListener = listener;
	}

	public void show(View anchor) {
		showAsDropDown(anchor);
	}

	@Override
	public void onDismiss() {
		if (dismissListener != null) {
			dismissListener.onDismiss();
		}
	}
}
