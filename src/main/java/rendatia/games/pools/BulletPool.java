/*
 * Pools BasicBullet sprites with AndEngine's GenericPool, each one made at the origin from the
 * same texture region and vertex buffer manager. Recycling only stops a bullet's updates and hides
 * it, leaving it attached to its parent; obtaining one leaves it to the bullet's own reset to
 * bring it back into play.
 */
package rendatia.games.pools;

import rendatia.games.sprites.BasicBullet;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

public class BulletPool extends GenericPool<BasicBullet>
{
    public ITextureRegion textReg;
    public VertexBufferObjectManager buffMan;

    public BulletPool(ITextureRegion textReg, VertexBufferObjectManager buffMan)
    {
        this.textReg = textReg;
        this.buffMan = buffMan;
    }

    @Override
    protected BasicBullet onAllocatePoolItem()
    {
        return new BasicBullet(0,0,textReg, buffMan);
    }

    @Override
    protected void onHandleRecycleItem(BasicBullet bullet)
    {
        bullet.setIgnoreUpdate(true);
        bullet.setVisible(false);
    }

    @Override
    protected void onHandleObtainItem(BasicBullet pBullet)
    {
        pBullet.reset();
    }
}
