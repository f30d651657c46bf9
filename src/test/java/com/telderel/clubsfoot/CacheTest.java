/*
 * Saves news and match rows through ActiveAndroid and reads them back with the same queries the
 * presenters use. News is read by page, a match is read with its events, and deleting the matches
 * also clears their events.
 */
package com.telderel.clubsfoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.telderel.clubsfoot.models.Actualite;
import com.telderel.clubsfoot.models.CalendrierMatch;
import com.telderel.clubsfoot.models.CalendrierMatchEvent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The presenters' cache round trip through the ActiveAndroid stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    @Test
    public void presentersCacheRoundTrip() throws Exception {
        for (int page = 0; page < 2; page++) {
            for (int i = 0; i < 2; i++) {
                // Saves ids 0 and 1 on page 0 and ids 10 and 11 on page 1, titled t00, t01, t10
                // and t11.
                new Actualite(page * 10 + i, "t" + page + i, false, null, null, "f", "d", 1, "l", "x", page).save();
            }
        }
        List<Actualite> cached = new Select().from(Actualite.class).where("page = 0").execute();
        assertEquals(2, cached.size());
        // Rows come back in save order, so the second row on page 0 is t01.
        assertEquals("t01", cached.get(1).getTitre());

        // JSONObject's lenient parsing accepts the unquoted keys and values; the second array is
        // the list of teams passed alongside the match.
        CalendrierMatch match = CalendrierMatch.fromJSON(new JSONObject("{id:5, 'match-url':u, fulldate:d,"
                + " scoreHome:1, scoreAway:0, resultat:1, competition:c, lastMatch:true, events:["
                + "{pour:domicile, content:but, joueur:X, type:g, temps:12}, {pour:ext, content:c, joueur:Y, type:y, temps:50}]}"),
                new JSONArray("[{id:1, nom:A}, {id:2, nom:B}]"));
        match.save();
        // Each event is saved on its own after the match is saved, and getEventsFromBdd then reads
        // them back in event order.
        for (CalendrierMatchEvent event : match.getEvents()) {
            event.save();
        }
        List<CalendrierMatchEvent> events = match.getEventsFromBdd();
        assertEquals(2, events.size());
        assertEquals("X", events.get(0).getPlayer());

        new Delete().from(CalendrierMatch.class).execute();
        // Deleting the matches leaves the event table empty too.
        assertTrue(new Select().from(CalendrierMatchEvent.class).execute().isEmpty());
    }
}
