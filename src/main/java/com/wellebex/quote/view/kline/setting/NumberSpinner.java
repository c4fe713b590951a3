/*
 * Compound view that shows a label, an editable whole-number value and minus/plus buttons that
 * step the value by an offset. A click reads the current text, adds or subtracts the offset and
 * writes the result back. That text change reaches the watcher, which notifies the registered
 * listener only when the non-empty text differs from the previous non-empty text.
 */
package com.wellebex.quote.view.kline.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.quote.R;

import java.text.DecimalFormat;

public class NumberSpinner extends LinearLayout {
	private EditText valueEditText;
	private TextView textTextView;
	private NumberSpinnerValueChangeListener valueChangeListener;
	
	/**
	 * Step applied by the buttons; it stays 1 unless setOffset changes it.
	 */
	private float offset;
	private DecimalFormat formatter;
	
	public NumberSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	
		initViews(context);
		
		// Reads the label from the text attribute, then recycles the array once it has been read.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberSpinner);
		
		final CharSequence text = a.getText(R.styleable.NumberSpinner_text);
		this.textTextView.setText(text);
		a.recycle();
	}
	
	public NumberSpinner(Context context) {
		super(context);
		initViews(context);
	}
	
	private void initViews(Context context) {
		// Inflates the layout into this view and attaches it; both buttons share one click
		// listener.
		View view = LayoutInflater.from(context).inflate(R.layout.winner_number_spinner_view, this);
		
		view.findViewById(R.id.number_spinner_delete).setOnClickListener(btnClickListener);
		view.findViewById(R.id.number_spinner_add).setOnClickListener(btnClickListener);
		
		valueEditText = (EditText)view.findViewById(R.id.number_spinner_value);
		textTextView = (TextView)view.findViewById(R.id.number_spinner_text);
		
		offset = 1;
		formatter = new DecimalFormat("0");
		
		valueEditText.addTextChangedListener(valueWatcher);
	}
	
	public void setOffset(float offset) {
		this.offset = offset;
		formatter = new DecimalFormat("0");
	}
	
	/**
	 * The formatter has no decimals, so a fractional step is rounded in the shown text. Value 5
	 * with step 1 becomes 6.0, which is shown as "6".
	 */
	private void offsetValue(float offsetf) {
		float value = getValue();
		value += offsetf;
		valueEditText.setText(formatter.format(value));
	}
	
	public void setValue(String value ) {
		valueEditText.setText(value);
	}
	
	/**
	 * Empty or non-numeric text yields 0 instead of throwing.
	 */
	public int getValue() {
		String text = valueEditText.getText().toString();
		if (text == null)
			text = "0";
		int value = 0;
		try {
			value = Integer.parseInt(text);
		} catch (Exception ex) {}
		return value;
	}
	
	public void setText(CharSequence text) {
		textTextView.setText(text);
	}
	
	public void setText(int resid) {
		textTextView.setText(resid);
	}
	
	public void setNumberSpinnerValueChangeListener(NumberSpinnerValueChangeListener listener) {
		this.valueChangeListener = listener;
	}
	
	private OnClickListener btnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.number_spinner_delete) {
			    // Minus acts only when the value is above 2. With the default step, 3 goes to 2
			    // and then the button stops; typed values are not limited.
			    if(getValue() > 2){
			    	offsetValue(-1 * offset);
			    }
			} else if (id == R.id.number_spinner_add) {
				offsetValue(offset);
			}
		}
	};
	
	private TextWatcher valueWatcher = new TextWatcher() {
		String before;
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) { }
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
		
		@Override
		public void afterTextChanged(Editable s) {
			// Empty text is ignored and leaves the baseline unchanged.
			String now = s.toString().trim();
			if (now.length() == 0)
				return;
			// The first non-empty text only sets the baseline, so an initial setValue does not
			// notify; setting 5 then 6 fires the listener once. With no listener, the method
			// returns before updating the baseline.
			if (before != null && !before.equals(now)) {
				if (valueChangeListener == null)
					return;
				valueChangeListener.onChanged(NumberSpinner.this);
				
			}
			before = now;
		}
	};
}
