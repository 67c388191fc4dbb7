/*
 * Collects a handwritten signature on a drawing view created in code and hands it on as a rendered
 * image. Once the toolbar is set up, the activity fills the signature container with SignatureView
 * and disables confirm. Each stroke the view receives re-enables confirm, and the clear button
 * empties the path and disables it again. Confirming renders the path into a PNG, starts the
 * confirmation screen and finishes this one.
 */
package ru.fenvavo.basempos.transaction;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.ByteArrayOutputStream;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;

/**
 * The card holder signs on the screen. The signature goes on to ConfirmActivity as a Base64 PNG in
 * the "Signature" extra, with the extras this screen was started with.
 */
public class SignActivity extends ToolbarActivity {

    /**
     * Created in afterToolbarCreated rather than found in the layout, so it is null before the
     * toolbar callback runs.
     */
    private SignatureView signatureView;
    /**
     * Shared with SignatureView, which enables it from its touch handling.
     */
    private Button confirmButton;

    @Override
    protected void inflate() {
        setContentView(R.layout.activity_sign);
    }

    @Override
    protected void afterToolbarCreated(@Nullable Bundle savedInstanceState) {
        setCenterToolbarTitleText(getString(R.string.signature_title));

        ViewGroup container = (ViewGroup) findViewById(R.id.signature_container);
        // The view fills the container, and its measured size later becomes the size of the
        // exported bitmap.
        signatureView = new SignatureView(this);
        container.addView(signatureView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        confirmButton = (Button) findViewById(R.id.confirm_button);
        // Nothing to send until the holder has signed.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button first keeps a second tap on it from starting the
                // confirmation screen twice before this activity finishes.
                confirmButton.setEnabled(false);
                Intent intent = new Intent(SignActivity.this, ConfirmActivity.class);
                // getExtras is null when the screen was started without extras, and then there is
                // nothing to copy.
                if (getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                // Written after the copied extras, so it replaces any "Signature" extra this
                // screen was started with.
                intent.putExtra("Signature", signatureView.toBase64Png());
                startActivity(intent);
                // Finishing removes the pad from the back stack, so leaving the confirmation
                // screen does not return here.
                finish();
            }
        });

        findViewById(R.id.clear_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signatureView.clear();
                // The view only ever enables the button, so clearing has to disable it here.
                confirmButton.setEnabled(false);
            }
        });
    }

    /**
     * The operation waits for the signature, so back does not leave this screen.
     */
    @Override
    public void onBackPressed() {
    }

    private class SignatureView extends View {

        /**
         * The same paint draws on screen and into the exported bitmap, so the PNG strokes match
         * what the holder saw.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        SignatureView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // 4 dp turned into pixels. For example, density 2.0 gives an 8 px stroke.
            paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // getAction is compared without masking, so pointer events of a second finger match no
            // case and return false.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each touch down starts a new subpath, so separate strokes are not joined by
                    // a line. Returning true is what makes the following MOVE and UP events
                    // arrive.
                    path.moveTo(event.getX(), event.getY());
                    return true;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    // An UP without any MOVE adds a zero-length segment, which the round cap draws
                    // as a dot and which still counts as a signature.
                    path.lineTo(event.getX(), event.getY());
                    confirmButton.setEnabled(true);
                    invalidate();
                    return true;
                default:
                    return false;
            }
        }

        void clear() {
            path.reset();
            invalidate();
        }

        String toBase64Png() {
            // Before layout the width or height can be 0, and createBitmap rejects zero sizes, so
            // each side is at least 1 px.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Without this fill, the ARGB_8888 bitmap would be transparent behind the black
            // strokes.
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // PNG is lossless; the quality argument has no effect for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            // NO_WRAP keeps the Base64 text on one line with no line breaks.
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        }
    }
}
