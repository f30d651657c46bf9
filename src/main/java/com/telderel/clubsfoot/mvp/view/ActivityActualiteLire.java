/*
 * Shows one news item read from the local database. onCreate binds the views and looks up the
 * Actualite row whose uid came in the intent extras. It then fills title, description, provider
 * and date, and for big-image items inserts a picture at the top of the container. A tap on the
 * "read more" text opens the item's link in whichever app handles it. The up arrow behaves like
 * back.
 */
package com.telderel.clubsfoot.mvp.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.activeandroid.query.Select;
import com.telderel.clubsfoot.ActivityBase;
import com.telderel.clubsfoot.R;
import com.telderel.clubsfoot.models.Actualite;
import com.telderel.clubsfoot.utils.RemoteConfig;
import com.telderel.clubsfoot.utils.Utils;
import com.squareup.picasso.Picasso;

import java.text.ParseException;

public class ActivityActualiteLire extends ActivityBase {

    @Bind(R.id.title) TextView title;
    @Bind(R.id.description) TextView description;
    @Bind(R.id.date) TextView date;
    @Bind(R.id.suite) TextView suite;
    @Bind(R.id.fournisseur) TextView fournisseur;
    @Bind(R.id.sur) TextView sur;

    @Override
    protected int getLayout() {
        return R.layout.activity_actualite_lire;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any use of the @Bind fields below; until then they are null.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        updateTitle(getString(R.string.backNews));

        // Callers must start this activity with an int extra "uid". The value is concatenated into
        // the where clause, so uid 42 gives "uid = 42", and executeSingle returns the first
        // matching row or null.
        Bundle passing = getIntent().getExtras();
        final Actualite actualite = new Select()
                .from(Actualite.class)
                .where("uid = " + passing.getInt("uid"))
                .executeSingle();

        // With no matching row the method stops and the views keep their layout defaults.
        if (actualite == null) return;

        title.setText(actualite.getTitre());
        description.setText(actualite.getDescription());
        fournisseur.setText(actualite.getFournisseur());

        // A date that formatDate cannot parse is only logged, so the date view stays empty while
        // the rest is filled.
        try {
            date.setText(Utils.formatDate(actualite.getDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // choix image
        if (actualite.getImageType() == Actualite.IMAGE_TYPE_BIG) {
            ImageView image = new ImageView(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    RemoteConfig.getInstance().getInt("IMAGE_TRUE_HEIGHT"));
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setAdjustViewBounds(true);
            Picasso.with(this).load(actualite.getImageUrl()).into(image);
            ((ViewGroup) findViewById(R.id.container_actualite)).addView(image, 0);
        }

        sur.setText("sur " + actualite.getFournisseur());
        suite.setText("LIRE LA SUITE");
        // The listener captures the final actualite; each tap parses its link into a Uri and
        // starts an ACTION_VIEW intent.
        suite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(actualite.getLien()));
                startActivity(browserIntent);
            }
        });

    }

    /**
     * The up arrow, enabled in onCreate, arrives as android.R.id.home and acts like the back
     * button; any other item goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

}
