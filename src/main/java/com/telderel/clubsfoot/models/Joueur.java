/*
 * Joueur is an ActiveAndroid model for one squad player: a display name, position group, shirt
 * number, age, weight, height and season stats, all kept as ready-to-show strings. fromJSON
 * formats the raw server fields, padding the number, adding units and turning the literal "null"
 * into blanks or zero. The constructor then maps the one-letter position code to a plural group
 * label. breakPoste always starts false and is set afterwards through setBreakPoste.
 */
package com.telderel.clubsfoot.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

import org.json.JSONException;
import org.json.JSONObject;

public class Joueur extends Model {

    /**
     * fromJSON always passes false. Only setBreakPoste changes it.
     */
    @Column(name = "breakPoste")
    private boolean breakPoste;

    /**
     * Holds the formatted player name even though the column is named "type".
     */
    @Column(name = "type")
    private String nom;

    @Column(name = "poste")
    private String poste;

    @Column(name = "numero")
    private String numero;

    @Column(name = "age")
    private String age;

    @Column(name = "poids")
    private String poids;

    @Column(name = "taille")
    private String taille;

	// Stats
    @Column(name = "stats_minutes")
    private String stats_minutes;
    @Column(name = "stats_buts")
    private String stats_buts;
    @Column(name = "stats_passes")
    private String stats_passes;
    @Column(name = "stats_jaune")
    private String stats_jaune;
    @Column(name = "stats_rouge")
    private String stats_rouge;

    // Empty constructor pour ActiveAndroid
    public Joueur() {

    }

    public Joueur(boolean breakPoste, String nom, String poste, String numero, String age, String poids, String taille, String stats_minutes, String stats_buts, String stats_passes, String stats_jaune, String stats_rouge) {
        this.breakPoste = breakPoste;
        this.nom = nom;
        // The codes carry a trailing space, so "G " gives "Gardiens" while "G" without the space
        // falls to the final branch and gives "". A null poste throws a NullPointerException.
        if (poste.equals("G ")) {
            this.poste = "Gardiens";
        } else if (poste.equals("D ")) {
            this.poste = "Défenseurs";
        }  else if (poste.equals("M ")) {
            this.poste = "Milieux";
        }  else if (poste.equals("A ")) {
            this.poste = "Attaquants";
        } else {
            this.poste = "";
        }
        this.numero = numero;
        this.age = age;
        this.poids = poids;
        this.taille = taille;
        this.stats_minutes = stats_minutes;
        this.stats_buts = stats_buts;
        this.stats_passes = stats_passes;
        this.stats_jaune = stats_jaune;
        this.stats_rouge = stats_rouge;
    }

	// Désérialisation à partir de JSON
	public static Joueur fromJSON(JSONObject jObject) throws JSONException{
        // A missing "stats" object throws before any other field is read.
        JSONObject statsObject = jObject.getJSONObject("stats");
		// Name: nom, a space, then the first letter of prenom with a dot, so "Abc" and "Def" give
		// "Abc D.". An empty prenom makes substring throw. Number: 7 becomes "07" and 12 stays
		// "12". Age: the literal "null" gives "" and "23" gives "23 ans". Minutes get the "m."
		// suffix, so "90" gives "90m.". Passes read as "null" become "0".
		return new Joueur(
                false,
				jObject.getString("nom") + " " + jObject.getString("prenom").substring(0, 1) + ".",
                jObject.getString("position"),
				(jObject.getInt("numero")<10?"0"+jObject.getInt("numero"):Integer.toString(jObject.getInt("numero"))),
				(jObject.getString("age").equals("null")?"":jObject.getString("age")+" ans"),
                (jObject.getString("poids").equals("null")?"":jObject.getString("poids")),
                (jObject.getString("taille").equals("null")?"":jObject.getString("taille")),
                statsObject.getString("minutes")+"m.",
                statsObject.getString("buts"),
                (statsObject.getString("passes").equals("null")?"0":statsObject.getString("passes")),
                statsObject.getString("jaune"),
                statsObject.getString("rouge"));
	}

    public String getNom() {
        return nom;
    }

    public boolean getBreakPoste() {
        return breakPoste;
    }

    public String getPoste() {
        return poste;
    }

    public String getNumero() {
        return numero;
    }

    public String getAge() {
        return age;
    }

    public String getTaille() {
        return taille;
    }

    public String getPoids() {
        return poids;
    }

    public String getStats_minutes() {
        return stats_minutes;
    }

    public String getStats_buts() {
        return stats_buts;
    }

    public String getStats_passes() {
        return stats_passes;
    }

    public String getStats_jaune() {
        return stats_jaune;
    }

    public String getStats_rouge() {
        return stats_rouge;
    }

    public void setBreakPoste(boolean value) {
        this.breakPoste = value;
    }

}
