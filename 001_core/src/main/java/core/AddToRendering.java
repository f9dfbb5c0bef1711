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
		// Runs after super.init, so the default model loads once base initialisation is done.
		addFileXML();
	}

    public void addDode() {
        Dodekaeder tmp = new Dodekaeder();
        list.add(tmp);
    }

    public void addBuckyBall() {
        BuckyBall tmp = new BuckyBall();
        list.add(tmp);
    }
    
    public void addFileASCII(String file){
    	FileASCII tmp = new FileASCII(file);
    	list.add(tmp);
    }  
    
    @Deprecated
    public void addFilePDB(){
    	FilePDB tmp = new FilePDB();
    	list.add(tmp);
    }
    
    public void addFilePDB(String file){
    	FilePDB tmp = new FilePDB(file);
    	list.add(tmp);
    }
    
    public void addSurface(int x, int y, int z){
    	Surface tmp = new Surface(x,y,z);
    	list.add(tmp);
    }
    
    @Deprecated
    public void addSurface(){
    	Surface tmp = new Surface();
    	list.add(tmp);
    }
    
    public void addFileXML(String file){
    	// Each call replaces the stored FileXML; only the latest is kept.
    	testXML = new FileXML(list, file);
    	// Background changes only when the file has a workspace setting; otherwise the current one
    	// is kept.
    	if(testXML.workspaceSetting())
    		background = testXML.getBackground();
    	list.refreshJTree();
    }
    
    public void addFileXML() {
    	// Relative path, resolved against the working directory.
    	addFileXML("model/start.sml");
    }
   
    public RenderList getList() {
        return list;
    }
      
    public void addFileTGA() {
    	HeightMap h = new HeightMap();
    	list.add(h);
	}  
  
}
