// Stand-in for the library colour picker: a row of colour swatches in an android.app.AlertDialog.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerDialog {

    public interface ColorPickerListener {
        void onCancel(ColorPickerDialog dialog);

        void onColorSelected(ColorPickerDialog dialog, int color);
    }

    private final AlertDialog dialog;
    private final LinearLayout row;
    private final int[] colors;
    private int selected;

    public ColorPickerDialog(Context context, int initialColor, final ColorPickerListener listener) {
        // The initial colour first, then a fixed palette.
        colors = new int[] {initialColor, Color.BLACK, Color.WHITE, Color.RED, Color.GREEN,
                Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};
        selected = initialColor;

        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (40 * density);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(size / 4, size / 4, size / 4, size / 4);
        for (final int color : colors) {
            View swatch = new View(context);
            swatch.setLayoutParams(new LinearLayout.LayoutParams(0, size, 1));
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = color;
                    markSelected();
                }
            });
            row.addView(swatch);
        }
        markSelected();

        dialog = new AlertDialog.Builder(context)
                .setView(row)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onColorSelected(ColorPickerDialog.this, selected);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel(ColorPickerDialog.this);
                    }
                })
                .create();
    }

    // Swatches of the selected colour get a thick dark border, the others a thin grey one.
    private void markSelected() {
        float density = row.getResources().getDisplayMetrics().density;
        for (int i = 0; i < colors.length; i++) {
            GradientDrawable swatch = new GradientDrawable();
            swatch.setColor(colors[i]);
            if (colors[i] == selected) {
                swatch.setStroke((int) (3 * density), Color.DKGRAY);
            } else {
                swatch.setStroke((int) density, Color.LTGRAY);
            }
            row.getChildAt(i).setBackground(swatch);
        }
    }

    public void show() {
        dialog.show();
    }
}
