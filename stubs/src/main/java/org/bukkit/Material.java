// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit;

public enum Material { AIR, FLINT_AND_STEEL, LAVA_BUCKET, WATER_BUCKET }
