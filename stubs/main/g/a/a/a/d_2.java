// Stand-in for the minified terms and privacy-policy dialog library (not served here): shows the
// title, the paragraphs in call order and the terms sentence in an AlertDialog with Accept and
// Cancel.
package g.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class d_2 {
    /** Told whether the terms were accepted. */
    public interface b_2 {
        void onCancel();

        void a(boolean accepted);
    }

    private static final String ACCEPT = "Accept";
    private final Context context;
    private final StringBuilder paragraphs = new StringBuilder();
    private b_2 listener;
    private String title = "";
    private String terms = "";
    private int titleColor;
    private int acceptColor;

    public d_2(Context context, String termsUrl, String privacyUrl) {
        this.context = context;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Adds a paragraph. */
    public void a(String paragraph) {
        paragraphs.append(paragraph).append("\n\n");
    }

    /** Sets the title. */
    public void c(String title) {
        this.title = title;
    }

    /** Sets the closing terms sentence; the link markers are dropped around their text. */
    public void b(String terms) {
        this.terms = terms.replace("{accept}", ACCEPT).replaceAll("\\{/?(terms|privacy)\\}", "");
    }

    /** Sets the title colour. */
    public void b(int color) {
        titleColor = color;
    }

    /** Sets the accept button's colour. */
    public void a(int color) {
        acceptColor = color;
    }

    /** Shows the dialog. */
    public void b() {
        SpannableString coloredTitle = new SpannableString(title);
        coloredTitle.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), 0);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(coloredTitle)
                .setMessage(paragraphs + terms)
                .setCancelable(false)
                .setPositiveButton(ACCEPT, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.a(true);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(acceptColor);
    }
}
