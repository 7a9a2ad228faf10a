// Stand-in for the ldialogs library's CustomDialog: an AlertDialog with a title, a custom view and
// a positive button when its text is not empty.
package uk.me.lewisdeane.ldialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class CustomDialog extends AlertDialog {

    private CustomDialog(Builder builder) {
        super(builder.context);
        setTitle(builder.title);
        if (!builder.positiveText.isEmpty()) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (DialogInterface.OnClickListener) null);
        }
    }

    public void setCustomView(View view) {
        setView(view);
    }

    public static class Builder {
        private final Context context;
        private final String title;
        private final String positiveText;

        public Builder(Context context, String title, String positiveText) {
            this.context = context;
            this.title = title;
            this.positiveText = positiveText;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
