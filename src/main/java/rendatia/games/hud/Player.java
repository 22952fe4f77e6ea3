/*
 * Holds the player's progress and settings: ship health, level, memory toward the next level,
 * junk, coins, know and shown flags, best stars per stage, consumable counts and sound and save
 * options. Most mutators also raise a matching change flag, which stays raised until the matching
 * change...Back method clears it, so other code can poll what changed since it last looked. hitCap
 * turns stored memory into a level-up, and levelUp sets know flags by level. copyStats copies
 * another Player's saved state into this one, and lastCopy holds a second Player that setName also
 * renames.
 */
package rendatia.games.hud;

public class Player
{

	/**
	 * No initialiser, so this is 0 until setShipHealth or copyStats sets it.
	 */
	private int shipHealth;
	private String name;
	private int memory;
	private int level;
	/**
	 * Memory needed for the next level: 450 at construction, then level * 250 + 450 after each
	 * level-up.
	 */
	private int memoryCap;
	private int junk = 0;
	private int coin = 0;

	public boolean autoSave = true;
	public boolean soundFX = true;
	public boolean music = true;

	/**
	 * Set only through setLastCopy; copyStats does not copy it.
	 */
	Player lastCopy;

	/**
	 * Each change flag is raised by its ...Changed method and cleared only by the matching
	 * change...Back method. No setter here raises the stage or wave flag; only stageChanged and
	 * waveChanged do.
	 */
	private boolean levelHasChanged = false;
	private boolean memoryHasChanged = false;
	private boolean junkHasChanged = false;
	private boolean shipHealthHasChanged = false;
	private boolean coinHasChanged = false;
	private boolean stageHasChanged = false;
	private boolean waveHasChanged = false;

	public boolean knowBasicT = true;
	public boolean knowBasicTLvl2 = false;
	public boolean knowMissile = false;
	public boolean knowMissileLvl2 = false;
	public boolean knowFireball = false;
	public boolean knowFireballLvl2 = false;
	public boolean knowAlienTech = false;
	public boolean knowAlienTechLvl2 = false;

	public boolean shownBasicTLvl2 = false;
	public boolean shownMissile = false;
	public boolean shownMissileLvl2 = false;
	public boolean shownFireball = false;
	public boolean shownFireballLvl2 = false;
	public boolean shownAlienTech = false;
	public boolean shownAlienTechLvl2 = false;

	public boolean shownCoins7 = false;
	public boolean shownCoins8 = false;
	public boolean shownCoins9 = false;
	public boolean shownCoins10 = false;
	public boolean shownCoins11 = false;
	public boolean shownCoins12 = false;
	public boolean shownCoins13 = false;
	public boolean shownCoins14 = false;
	public boolean shownCoins15 = false;
	public boolean shownCoins20 = false;

	/**
	 * Best star rating per stage, 0 until first scored; the stage dialogues only ever raise these.
	 */
	public int starsStage1 = 0;
	public int starsStage2 = 0;
	public int starsStage3 = 0;
	public int starsStage4 = 0;
	public int starsStage5 = 0;
	public int starsStage6 = 0;
	public int starsStage7 = 0;
	public int starsStage8 = 0;
	public int starsStage9 = 0;
	public int starsStage10 = 0;
	public int starsStage11 = 0;
	public int starsStage12 = 0;

	public int numBombs = 0;
	public int numDynamite = 0;
	public int numFishingRods = 0;

	public boolean moreHealth50 = false;
	public boolean moreHealth100 = false;
	public boolean moreJunk50 = false;

	public boolean shownFirstBomb = false;

	public Player(String name)
	{
		this.name = name;
		this.memory = 0;
		this.level = 1;

		memoryCap = 450 * level;
	}

	/**
	 * Copies every saved field except lastCopy and the change flags. Memory, memory cap, junk,
	 * level and health go through setters and so raise their change flags, while coin is assigned
	 * directly and raises none.
	 */
	public void copyStats(Player from)
	{
		this.name = from.name;
		this.setMemory(from.memory);
		this.setMemoryCap(from.memoryCap);
		this.setJunk(from.junk);
		this.setLevel(from.level);
		this.setShipHealth(from.getShipHealth());
		this.coin = from.coin;
		this.knowBasicT = from.knowBasicT;
		this.knowBasicTLvl2 = from.knowBasicTLvl2;
		this.knowMissile = from.knowMissile;
		this.knowMissileLvl2 = from.knowMissileLvl2;
		this.knowFireball = from.knowFireball;
		this.knowFireballLvl2 = from.knowFireballLvl2;
		this.knowAlienTech = from.knowAlienTech;
		this.knowAlienTechLvl2 = from.knowAlienTechLvl2;

		this.shownBasicTLvl2 = from.shownBasicTLvl2;
		this.shownMissile = from.shownMissile;
		this.shownMissileLvl2 = from.shownMissileLvl2;
		this.shownFireball = from.shownFireball;
		this.shownFireballLvl2 = from.shownFireballLvl2;
		this.shownAlienTech = from.shownAlienTech;
		this.shownAlienTechLvl2 = from.shownAlienTechLvl2;

		this.shownCoins7 = from.shownCoins7;
		this.shownCoins8 = from.shownCoins8;
		this.shownCoins9 = from.shownCoins9;
		this.shownCoins10 = from.shownCoins10;
		this.shownCoins11 = from.shownCoins11;
		this.shownCoins12 = from.shownCoins12;
		this.shownCoins13 = from.shownCoins13;
		this.shownCoins14 = from.shownCoins14;
		this.shownCoins15 = from.shownCoins15;
		this.shownCoins20 = from.shownCoins20;

		this.starsStage1 = from.starsStage1;
		this.starsStage2 = from.starsStage2;
		this.starsStage3 = from.starsStage3;
		this.starsStage4 = from.starsStage4;
		this.starsStage5 = from.starsStage5;
		this.starsStage6 = from.starsStage6;
		this.starsStage7 = from.starsStage7;
		this.starsStage8 = from.starsStage8;
		this.starsStage9 = from.starsStage9;
		this.starsStage10 = from.starsStage10;
		this.starsStage11 = from.starsStage11;
		this.starsStage12 = from.starsStage12;

		this.numBombs = from.numBombs;
		this.numDynamite = from.numDynamite;
		this.numFishingRods = from.numFishingRods;

		this.moreHealth50 = from.moreHealth50;
		this.moreHealth100 = from.moreHealth100;
		this.moreJunk50 = from.moreJunk50;

		this.shownFirstBomb = from.shownFirstBomb;

		this.autoSave = from.autoSave;
		this.soundFX = from.soundFX;
		this.music = from.music;
	}

	/**
	 * Sets one know flag for each of levels 2 to 6; other levels set none, and the alien tech
	 * flags are never set here.
	 */
	private void levelUp()
	{
		this.level++;

		if (level == 2)
			knowBasicTLvl2 = true;
		else if (level == 3)
			knowMissile = true;
		else if (level == 4)
			knowFireball = true;
		else if (level == 5)
			knowMissileLvl2 = true;
		else if (level == 6)
			knowFireballLvl2 = true;

		this.levelChanged();
	}

	/**
	 * Levels up at most once per call and carries the surplus memory over. Example: at level 1
	 * with cap 450 and memory 500, the result is level 2, memory 50 and cap 2 * 250 + 450 = 950.
	 * If the surplus still reaches the new cap, another call is needed. Returns whether a level-up
	 * happened.
	 */
	public boolean hitCap()
	{
		boolean wentUpLevel = false;
		if (memory >= memoryCap)
		{
			this.levelUp();
			// memoryCap still holds the old cap here, so it is subtracted before the new cap
			// replaces it.
			memory = memory - memoryCap;
			memoryCap = level * 250 + 450;
			levelChanged();
			memoryChanged();
			wentUpLevel = true;
		}

		return wentUpLevel;
	}

	public String getName()
	{
		return name;
	}

	public int getLevel()
	{
		return level;
	}

	public String getLevelStr()
	{
		return ("Level: " + level);
	}

	public String getMemStr()
	{
		return memory + "/" + memoryCap;
	}

	public String getJunkStr()
	{
		return "x" + junk;
	}

	public String getShipStr()
	{
		return "x" + shipHealth;
	}

	public String getCoinStr()
	{
		return "x" + coin;
	}

	public int getMemory()
	{
		return memory;
	}

	public int getMemoryCap()
	{
		return memoryCap;
	}

	public int getJunk()
	{
		return junk;
	}

	public int getCoin()
	{
		return coin;
	}

	public int getShipHealth()
	{
		return shipHealth;
	}

	public Player getLastCopy()
	{
		return lastCopy;
	}

	public boolean hasLevelChanged()
	{
		return levelHasChanged;
	}

	public boolean hasMemoryChanged()
	{
		return memoryHasChanged;
	}

	public boolean hasJunkChanged()
	{
		return junkHasChanged;
	}

	public boolean hasShipHealthChanged()
	{
		return shipHealthHasChanged;
	}

	public boolean hasCoinChanged()
	{
		return coinHasChanged;
	}

	public boolean hasStageChanged()
	{
		return stageHasChanged;
	}

	public boolean hasWaveChanged()
	{
		return waveHasChanged;
	}

	public void setName(String s)
	{
		name = s;
		// getLastCopy() must be non-null, so setLastCopy has to be called first, or this throws
		// NullPointerException.
		getLastCopy().name = s;
	}

	public void setMemory(int set)
	{
		memory = set;
		memoryChanged();
	}

	public void addMemory(int add)
	{
		memory += add;
		memoryChanged();
	}

	public void addBomb(int add)
	{
		numBombs += add;
	}

	public void addDynamite(int add)
	{
		numDynamite += add;
	}

	public void addFishingRod(int add)
	{
		numFishingRods += add;
	}

	public void usedBomb()
	{
		numBombs--;
	}

	public void usedDynamite()
	{
		numDynamite--;
	}

	public void usedFishingRod()
	{
		numFishingRods--;
	}

	public void setMemoryCap(int i)
	{
		memoryCap = i;
		memoryChanged();
	}

	public void setJunk(int i)
	{
		junk = i;
		junkChanged();
	}

	public void addJunk(int i)
	{
		junk += i;
		junkChanged();
	}

	public void setLevel(int set)
	{
		level = set;
		levelChanged();
	}

	/**
	 * Unlike addCoin, this does not raise the coin change flag.
	 */
	public void setCoin(int c)
	{
		coin = c;
	}

	public void addCoin(int add)
	{
		coin += add;
		coinChanged();
	}

	public void setLastCopy(Player copy)
	{
		lastCopy = copy;
	}

	public void setShipHealth(int h)
	{
		shipHealth = h;
		shipHealthChanged();
	}

	public void decreaseShipHealth(int s)
	{
		// Health may go below zero; checkForLoss uses <= to catch that.
		shipHealth = shipHealth - s;
		shipHealthChanged();
	}

	public void increaseShipHealth(int s)
	{
		shipHealth = shipHealth + s;
		shipHealthChanged();
	}

	public void levelChanged()
	{
		levelHasChanged = true;
	}

	public void memoryChanged()
	{
		memoryHasChanged = true;
	}

	public void junkChanged()
	{
		junkHasChanged = true;
	}

	public void coinChanged()
	{
		coinHasChanged = true;
	}

	public void shipHealthChanged()
	{
		shipHealthHasChanged = true;
	}

	public void stageChanged()
	{
		stageHasChanged = true;
	}

	public void waveChanged()
	{
		waveHasChanged = true;
	}

	public void changeLevelBack()
	{
		levelHasChanged = false;
	}

	public void changeMemoryBack()
	{
		memoryHasChanged = false;
	}

	public void changeJunkBack()
	{
		junkHasChanged = false;
	}

	public void changeShipHealthBack()
	{
		shipHealthHasChanged = false;
	}

	public void changeCoinBack()
	{
		coinHasChanged = false;
	}

	public void changeStageBack()
	{
		stageHasChanged = false;
	}

	public void changeWaveBack()
	{
		waveHasChanged = false;
	}

	/**
	 * True at 0 or below, which includes a Player whose health was never set.
	 */
	public boolean checkForLoss()
	{
		return (shipHealth <= 0);
	}
}
