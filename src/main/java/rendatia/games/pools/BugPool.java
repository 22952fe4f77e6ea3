/*
 * Reuses Bug sprites through AndEngine's GenericPool instead of building a new one for every
 * enemy. A bug is built once with a HealthBar tied to it. Recycling clears its modifiers and
 * update handlers, hides it and detaches it from its parent. Obtaining resets the health bar and
 * makes the bug visible again, so the caller has to attach it to a scene again.
 */
package rendatia.games.pools;

import rendatia.games.managers.ResourceManager;
import rendatia.games.sprites.Bug;
import rendatia.games.sprites.HealthBar;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

public class BugPool extends GenericPool<Bug>
{
    long[] timeEachFrame = new long[]{150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150};
    public ITiledTextureRegion textReg;
    public VertexBufferObjectManager buffMan;
    int tileSize;

    public BugPool(ITiledTextureRegion textReg, VertexBufferObjectManager buffMan, int tileSize)
    {
        this.textReg = textReg;
        this.buffMan = buffMan;
        this.tileSize = tileSize;
    }

    @Override
    protected Bug onAllocatePoolItem()
    {
        // The start y depends on tileSize; with tileSize 64 it is 64*2-15 = 113.
        Bug bug = new Bug(0,tileSize*2-15,textReg, buffMan);

        // Gives the new bug its health bar
        new HealthBar(bug, ResourceManager.getInstance().vbom);

        return bug;
    }

    @Override
    protected void onHandleRecycleItem(Bug bug)
    {
        bug.clearEntityModifiers();
        bug.clearUpdateHandlers();
        bug.setVisible(false);
        bug.detachSelf();
    }

    @Override
    protected void onHandleObtainItem(Bug bug)
    {
        bug.getBar().reset();
        bug.setVisible(true);
    }
}
