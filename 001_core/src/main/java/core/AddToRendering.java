/*
 * Adds scene objects (solids, file-loaded models, surfaces, a height map) to the inherited render
 * list, and loads a default scene file after the parent's init. A scene file is read with the list
 * passed in, may set the background, and then refreshes the list's tree view.
 */
package core;

import javax.media.opengl.GLAutoDrawable;

import objects.BuckyBall;
import objects.Dodekaeder;
import objects.FileASCII;
import objects.FilePDB;
import objects.FileXML;
import objects.HeightMap;
import objects.Surface;

public class AddToRendering extends Rendering {

	private static final long serialVersionUID = 1L;
    private FileXML testXML;

    @Override
	public void init(GLAutoDrawable drawable) {
		super.init(drawable);
		addFileXML();
	}

    public void addDode() {
        list.add(new Dodekaeder());
    }

    public void addBuckyBall() {
        list.add(new BuckyBall());
    }
    
    public void addFileASCII(String file){
    	list.add(new FileASCII(file));
    }  
    
    @Deprecated
    public void addFilePDB(){
    	list.add(new FilePDB());
    }
    
    public void addFilePDB(String file){
    	list.add(new FilePDB(file));
    }
    
    public void addSurface(int x, int y, int z){
    	list.add(new Surface(x,y,z));
    }
    
    @Deprecated
    public void addSurface(){
    	list.add(new Surface());
    }
    
    public void addFileXML(String file){
    	testXML = new FileXML(list, file);
    	// The background is replaced only when the file reports workspace settings; otherwise the
    	// current background stays.
    	if(testXML.workspaceSetting())
    		background = testXML.getBackground();
    	// The tree view is refreshed after every load, whether or not the background changed.
    	list.refreshJTree();
    }
    
    public void addFileXML() {
    	addFileXML("model/start.sml");
    }
   
    public RenderList getList() {
        return list;
    }
      
    public void addFileTGA() {
    	list.add(new HeightMap());
	}  
  
}
