/*
 * Builds a title bar: inflateTitleBar inflates the title_bar layout and returns that view for the
 * caller to add to its own layout, keeping references to the left, right and title buttons inside
 * it. The setters use those references, so they must run after inflateTitleBar. Both side buttons
 * start invisible, and the text setters reveal them.
 */
package cn.com.ixnedor.basic.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.com.ixnedor.flag.pro.R;

public final class TitleBar extends ViewGroup {
	private Context context = null;
	private Button leftButton = null;
	private Button rightButton = null;
	private Button titleTextView = null;
	private View titleView;
	private RelativeLayout titleLayout = null; 
	public TitleBar(Context context) {
		super(context);
		this.context = context;
	}
	public final View inflateTitleBar() {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated without a parent; the view is attached wherever the caller adds the returned
		// view.
		titleView = inflater.inflate(R.layout.title_bar, null);
		
		titleLayout = (RelativeLayout)titleView.findViewById(R.id.titleLayout);
		if(titleLayout == null) {
			Log.i("titleLayout", " titleLayout  null");
		} else {
			Log.i("titleLayout", " titleLayout not null");
		}
		this.leftButton = (Button)titleView.findViewById(R.id.title_bar_left_button);
		if(leftButton == null) {
			Log.i("leftButton", " leftButton  null");
		} else {
			Log.i("leftButton", " leftButton not null");
		}
		this.rightButton = (Button)titleView.findViewById(R.id.title_bar_right_button);
		this.titleTextView = (Button)titleView.findViewById(R.id.title_bar_title_textview);
		// The title is a Button, and its background is made fully transparent so only its text
		// shows.
		this.titleTextView.getBackground().setAlpha(0);
		this.leftButton.setVisibility(View.INVISIBLE);
		this.rightButton.setVisibility(View.INVISIBLE);
		return titleView;
	}
	@Override
	protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
	}
	public final void setLeftClickListener(View.OnClickListener onClickListener) {
		leftButton.setOnClickListener(onClickListener);
	}
	public final void setLeftText(String leftText) {
		// A null text hides the left button instead of showing it empty.
		if(leftText == null) {
			leftButton.setVisibility(View.INVISIBLE);
		} else {
			leftButton.setBackgroundResource(R.drawable.titleleftbtn2word_n);
			if(leftText != null) {
				leftButton.setText(leftText);
			}
			leftButton.setVisibility(View.VISIBLE);
		}
	}
	public final void hideRightButton() {
		this.rightButton.setVisibility(View.INVISIBLE);
	}
	public final void setRightClickListener(View.OnClickListener onClickListener) {
		rightButton.setOnClickListener(onClickListener);
	}
	public final void setRightText(String rightText) {
		// The button is shown even for a null text, and then keeps whatever text it already had.
		rightButton.setBackgroundResource(R.drawable.titlebtn2word_n);
		if(rightText != null) {
			rightButton.setText(rightText);
		}
		rightButton.setVisibility(View.VISIBLE);
	}
	public final void setTitleText(String titleText) {
		titleTextView.setText(titleText);
	}
	
}
