/*
 * Serializable record for a saved drill or formation, holding its name, description, id and key
 * plus the drill maps, formation maps and arrows that make it up. Being Serializable lets it
 * travel in a Bundle between activities, and FootballItemSaver turns it into a string for the
 * database.
 */
package com.Bririzo.DrawingSurfaces;

import java.io.Serializable;
import java.util.ArrayList;

public class FootballItem implements Serializable
{
	private static final long serialVersionUID = 7776733889592291959L;
	
	private ArrayList<DrillPitchMap> drillMaps;
	private ArrayList<FormationPitchMap> formationMaps;
	private ArrayList<Arrow> arrows;
	
	private String itemName;
	private String itemDescription;
	private String itemId;
	private String key;
	
	public String getKey()
	{
		return key;
	}
	
	public void setKey(String key)
	{
		this.key = key;
	}
	
	/**
	 * Only name and description are set here; id, key and the three lists stay null until their
	 * setters run.
	 */
	public FootballItem(String name, String description)
	{
		itemName = name; itemDescription = description;
	}
	
	public String getName()
	{
		return itemName;
	}
	
	public void setName(String name)
	{
		itemName = name;
	}
	
	public String getDescription()
	{
		return itemDescription;
	}
	
	public void setDescription(String description)
	{
		itemDescription = description;
	}
	
	/**
	 * Gets and sets itemId, the only id field, for drills and formations alike.
	 */
	public String getDrillId()
	{
		return itemId;
	}
	
	public void setDrillId(String itemId)
	{
		this.itemId = itemId;
	}
	
	public ArrayList<DrillPitchMap> getDrillMaps()
	{
		return drillMaps;
	}
	
	public void setDrillMaps(ArrayList<DrillPitchMap> drillMaps)
	{
		this.drillMaps = drillMaps;
	}
	
	public ArrayList<FormationPitchMap> getFormationMaps()
	{
		return formationMaps;
	}
	
	public void setFormationMaps(ArrayList<FormationPitchMap> formationMaps)
	{
		this.formationMaps = formationMaps;
	}
	
	public void setArrows(ArrayList<Arrow> arrows)
	{
		this.arrows = arrows;
	}
	
	public ArrayList<Arrow> getArrows()
	{
		return arrows;
	}
}
