/*
 * On-screen keypad for entering a phone number, driven by touch and by remote-control keys. After
 * inflation the digit buttons append their label text, while clear, back, submit and the field's
 * key events go to separate listener classes that get this view. Hardware digit and delete keys
 * edit the text directly and press the matching on-screen button, so both inputs look alike.
 * Showing the view copies the current goods from the hosting PlayActivity, refills the saved
 * number and pauses playback.
 */
package com.dorlavan.tv.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.m.rabbit.app.RootActivity;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.play.PlayControl;
import com.m.rabbit.utils.LLog;
import com.m.rabbit.utils.SpUtils;
import com.dorlavan.tv.PlayActivity;
import com.dorlavan.tv.R;

public class PhoneEditView extends RelativeLayout implements View.OnClickListener {  
	
	private final static String TAG=LLog.makeTag(PhoneEditView.class);
    EditText inputEdit;  
    private View digitButton1;  
    private View digitButton2;  
    private View digitButton3;  
    private View digitButton4;  
    private View digitButton5;  
    private View digitButton6;  
    private View digitButton7;  
    private View digitButton8;  
    private View digitButton9;  
    private View digitButton0;  
    private View deleteButton;  
    private View submitButton;  
    /**
     * Copied from the PlayActivity each time setVisibility runs.
     */
    public Goods mCurrentGoods;  
    
    /**
     * Stays null when the context is not a RootActivity; see bindActivity.
     */
    RootActivity activity;
  
    @SuppressLint("NewApi")  
    public PhoneEditView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
        bindActivity(context);
    }  
  
    public PhoneEditView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
        bindActivity(context);
    }  
  
    public PhoneEditView(Context context) {  
        super(context);  
        bindActivity(context);
    }  
  
    @Override  
    protected void onFinishInflate() {  
        super.onFinishInflate();  
    	// A missing view throws inside this block, so every binding after it is skipped and the
    	// exception is only printed.
    	try{
        this.inputEdit = (EditText) findViewById(R.id.input_edit);  
        digitButton1 = findViewById(R.id.digit_1_text);  
        digitButton2 = findViewById(R.id.digit_2_text);  
        digitButton3 = findViewById(R.id.digit_3_text);  
        digitButton4 = findViewById(R.id.digit_4_text);  
        digitButton5 = findViewById(R.id.digit_5_text);  
        digitButton6 = findViewById(R.id.digit_6_text);  
        digitButton7 = findViewById(R.id.digit_7_text);  
        digitButton8 = findViewById(R.id.digit_8_text);  
        digitButton9 = findViewById(R.id.digit_9_text);  
        digitButton0 = findViewById(R.id.digit_0_text);  
  
        deleteButton = findViewById(R.id.delete_button);  
  
        // onClick below appends each button's label, so the labels must be the digits themselves.
        digitButton1.setOnClickListener(this);  
        digitButton2.setOnClickListener(this);  
        digitButton3.setOnClickListener(this);  
        digitButton4.setOnClickListener(this);  
        digitButton5.setOnClickListener(this);  
        digitButton6.setOnClickListener(this);  
        digitButton7.setOnClickListener(this);  
        digitButton8.setOnClickListener(this);  
        digitButton9.setOnClickListener(this);  
        digitButton0.setOnClickListener(this);  
  
        findViewById(R.id.clear_button).setOnClickListener(  
                new ClearTextClickListener(this));  
  
        findViewById(R.id.title_back_img).setOnClickListener(  
                new PhoneBackClickListener(this));  
  
        submitButton = findViewById(R.id.submit_button);  
  
        // The field's own key events go to PhoneKeyBlockListener, not to the switch in
        // dispatchKeyEvent.
        inputEdit.setOnKeyListener(new PhoneKeyBlockListener(this));  
  
        submitButton.setOnClickListener(new PhoneSubmitClickListener(this));  
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }  
  
    // 接管系统的dispatchKeyEvent  
    @Override  
    public boolean dispatchKeyEvent(KeyEvent event) {  
        // Arrow keys change nothing here and reach normal focus movement through super at the end.
        switch (event.getKeyCode()) {  
        case KeyEvent.KEYCODE_DPAD_LEFT: // 左  
            break;  
        case KeyEvent.KEYCODE_DPAD_RIGHT: // 右  
            break;  
        case KeyEvent.KEYCODE_DPAD_DOWN: // 下  
            break;  
        case KeyEvent.KEYCODE_DPAD_UP: // 上  
            break;  
        // Deletes on key down only, but moves focus to submit on both down and up.
        case KeyEvent.KEYCODE_DEL: // DELETE  
        	if(event.getAction()==KeyEvent.ACTION_DOWN){
        		deleteLastChar();  
        	}
            // 焦点移到确认按钮  
            this.submitButton.requestFocus();  
            break;  
        case KeyEvent.KEYCODE_ENTER: // ENTER  
        	// ENTER and DPAD_CENTER delete only while the on-screen delete button has focus;
        	// otherwise they go to super unchanged.
        	if(event.getAction()==KeyEvent.ACTION_DOWN){
        		 if (deleteButton.hasFocus()) {  
                     deleteLastChar();  
                 } 
        	}
            break;  
        case KeyEvent.KEYCODE_DPAD_CENTER:
        	if(event.getAction()==KeyEvent.ACTION_DOWN){
        		 if (deleteButton.hasFocus()) {  
                     deleteLastChar();  
                 } 
        	}
        	break;
        default:  
            // KEYCODE_0 to KEYCODE_9 are consecutive, so KEYCODE_7 - KEYCODE_0 gives 7.
            if (event.getKeyCode() >= KeyEvent.KEYCODE_0 && event.getKeyCode() <= KeyEvent.KEYCODE_9) {  
            	if(event.getAction()==KeyEvent.ACTION_DOWN){
            		appendDigit(event.getKeyCode() - KeyEvent.KEYCODE_0);  
            	}
                 
                submitButton.requestFocus();  
            }  
            break;  
        }  
  
        // Mirrors the hardware key on the matching on-screen button: down sets it pressed and up
        // releases it.
        if(event.getAction()==KeyEvent.ACTION_DOWN){
        	setKeyPressed(event.getKeyCode(),true);
        }else if(event.getAction()==KeyEvent.ACTION_UP){
        	setKeyPressed(event.getKeyCode(),false);
        }
        return super.dispatchKeyEvent(event);  
    }  
  
    @Override  
    public void onClick(View v) {  
        // Throws ClassCastException if the clicked view is not a Button.
        Button clickedButton = (Button) v;  
        appendText((String) clickedButton.getText());  
    }  
  
    private void appendDigit(int digit) {  
        appendText(String.valueOf(digit));  
    }  
  
    private void appendText(String text) {  
        // Rebuilds the whole text and puts the cursor at the end: "138" plus "5" becomes "1385"
        // with the selection at 4.
        String srcText = inputEdit.getText().toString();  
        srcText += text;  
        inputEdit.setText(srcText);  
        inputEdit.setSelection(inputEdit.getText().toString().length());  
    }  
  
    /**
     * Maps digit keys and DEL to their buttons; other keys touch nothing and return null.
     */
    private View setKeyPressed(int keyCode,boolean press){  
    	View view=null;
        switch (keyCode) {  
        case KeyEvent.KEYCODE_0:  
        	view=digitButton0;  
            break;  
        case KeyEvent.KEYCODE_1:  
        	view=digitButton1;  
            break;  
        case KeyEvent.KEYCODE_2:  
        	view=digitButton2;  
            break;  
        case KeyEvent.KEYCODE_3:  
        	view=digitButton3;  
            break;  
        case KeyEvent.KEYCODE_4:  
        	view=digitButton4;  
            break;  
        case KeyEvent.KEYCODE_5:  
        	view=digitButton5;  
            break;  
        case KeyEvent.KEYCODE_6:  
        	view=digitButton6;  
            break;  
        case KeyEvent.KEYCODE_7:  
            view=digitButton7;
            break;  
        case KeyEvent.KEYCODE_8:  
        	view=digitButton8;  
            break;  
        case KeyEvent.KEYCODE_9:  
        	view=digitButton9;  
            break;  
        case KeyEvent.KEYCODE_DEL:  
        	view=deleteButton;  
            break; 
        default:
        	break;
        }  
        if(view!=null){
        	view.setPressed(press);
        }
        return view; 
    }  
  
    private void deleteLastChar() {  
        String srcText = inputEdit.getText().toString();  
        // "1385" becomes "138"; an empty field is left as it is.
        if (!TextUtils.isEmpty(srcText)) {  
            String targetText = srcText.substring(0, srcText.length() - 1);  
            inputEdit.setText(targetText);  
            inputEdit.setSelection(inputEdit.getText().toString().length());  
        }  
    }  
    
    private void bindActivity(Context context){
    	try{
    		// A context of another type throws ClassCastException, which is caught, and activity
    		// stays null.
    		activity=(RootActivity)context;
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    @Override
    public void setVisibility(int visibility) {  
    	super.setVisibility(visibility);
    	// Runs for every visibility change, not only when shown, and needs the activity to be a
    	// PlayActivity.
    	mCurrentGoods=((PlayActivity)activity).mCurrentGoods;
    	if(visibility==View.VISIBLE){
    		// A number saved under the key "phone" replaces whatever the field holds.
    		if(SpUtils.getString(getContext(), "phone", null)!=null){
    			inputEdit.setText(SpUtils.getString(getContext(), "phone", null));
    		}
    		// Focus goes to submit so one confirm key sends the refilled number.
    		submitButton.requestFocus();
    		PlayControl.getInstance().pause();
    	}
    }
  
}
