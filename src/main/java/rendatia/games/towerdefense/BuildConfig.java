package rendatia.games.towerdefense;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
