/*
 * A full-width search popup whose height comes from Tools.getViewHeight. It inflates its layout
 * from the given context, which must be an Activity because of the cast in init. bindListener
 * opens the soft keyboard when the search box gains focus. It also closes the popup on a tap of
 * the cancel text or on any editor action from the box.
 */
package com.alteria.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alteria.R;
import com.alteria.utils.Tools;

/**
 * 描述：搜索弹出框
 */
public class PopUp_Search extends PopupWindow {

    private View mView;

    private EditText edt_search;

    private TextView btn_search_cancel;
    Context context;
    private String tag = "PopUp_Search";

    /**
     * Everything is set up in the constructor, so the popup is ready to show as soon as it exists.
     */
    public PopUp_Search(Context context) {
        this.context = context;
        init();

    }

    public void init() {
        // Throws ClassCastException if the context is not an Activity.
        mView = ((Activity) context).getLayoutInflater().inflate(R.layout.popup_search,
                null);
        btn_search_cancel = (TextView) mView.findViewById(R.id.btn_search_cancel);
        edt_search = (EditText) mView.findViewById(R.id.edt_search);

        setOutsideTouchable(true);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(Tools.getViewHeight(context));
        // Focusable so that the EditText inside can take focus and keyboard input.
        setFocusable(true);
        setAnimationStyle(R.style.animation_popup);
        // A background drawable is set together with setOutsideTouchable, so taps outside the
        // popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        bindListener();
    }

    public void bindListener() {

        edt_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // 获得焦点时
                if (hasFocus) {
                    // 软键盘弹出
                    InputMethodManager inputmanger = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput toggles the keyboard rather than forcing it open, so the
                    // result depends on whether the keyboard is already shown.
                    inputmanger.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        edt_search.setFocusable(true);

        btn_search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUp_Search.this.dismiss();
            }
        });

        // Reacts to any editor action: the action id and key event are ignored, and the typed text
        // is not read here.
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                PopUp_Search.this.dismiss();
                // Returning false reports the action as not handled, leaving it to default
                // processing.
                return false;
            }
        });
    }

}
