// Stand-in for AndEngine's VertexBufferObjectManager. Nothing is drawn, so it holds nothing; the
// game only hands it on to the shapes it builds.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
