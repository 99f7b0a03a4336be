/*
 * Shows one general notice: the title and description arrive as string extras on the launching
 * intent. The title goes into titleTv as plain text, and the description is wrapped in HTML and
 * rendered into descTv.
 */
package com.brarenix.restaurant.common.notification;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarenix.restaurant.R;

public class GenOderDetailsActivity extends AppCompatActivity {
    @BindView(R.id.titleTv) public TextView titleTv;
    @BindView(R.id.descTv) public TextView descTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_oder_details);
        // Binding must come after setContentView, because it looks up titleTv and descTv in the
        // inflated layout.
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra("title");
        String desc = getIntent().getStringExtra("desc");

        titleTv.setText(title);
        // The fromHtml overload that takes flags exists only from API 24 (N), so older releases
        // use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            descTv.setText(Html.fromHtml("<h2></h2>" + "<br>" + "<p>"+desc+"</p>", Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING | Html.FROM_HTML_MODE_COMPACT));
        } else {
            descTv.setText(Html.fromHtml("<h2></h2>" + "<br>" + "<p>"+desc+"</p>"));
        }
    }
}
