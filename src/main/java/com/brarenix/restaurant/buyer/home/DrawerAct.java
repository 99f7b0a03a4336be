/*
 * Shows a drawer-style menu as its own activity: onCreate inflates the layout, makes the close
 * control finish the activity, and fills a vertical RecyclerView through DrawerAdapter with four
 * entries built from string resources. The entries are home, rate us, more apps and log out, and
 * the order they are added in is the order they are listed in.
 */
package com.brarenix.restaurant.buyer.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.DrawerModel;

import app.adapters.DrawerAdapter;

import java.util.ArrayList;

public class DrawerAct extends AppCompatActivity {

    public DrawerAdapter adapter;
    public TextView closeButton;
    public RecyclerView recyclerView;
    public ArrayList<DrawerModel> drawerItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_drawerv2);

        // The list is created before any rows are added, and the adapter is built only after all
        // four are in, so it starts with the full list.
        drawerItems = new ArrayList<>();

        //CLOSE BUTTON
        closeButton = findViewById(R.id.drawer_close);
        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        recyclerView = findViewById(R.id.drawer_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        drawerItems.add(new DrawerModel(getString(R.string.home)));
        drawerItems.add(new DrawerModel(getString(R.string.rate_us)));
        drawerItems.add(new DrawerModel(getString(R.string.more_app)));
        drawerItems.add(new DrawerModel(getString(R.string.log_out)));

        adapter = new DrawerAdapter(getApplicationContext(), drawerItems);
        recyclerView.setAdapter(adapter);
    }
}
