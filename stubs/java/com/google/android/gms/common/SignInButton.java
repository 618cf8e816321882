// Stand-in for Google Sign-In's SignInButton (com.google.android.gms.common): a button that says what it
// does.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SignInButton extends Button {
    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is a plain Button with fixed text; Google's SignInButton is a FrameLayout that
        // draws the branded sign-in button.
        setText("Sign in with Google");
    }
}
