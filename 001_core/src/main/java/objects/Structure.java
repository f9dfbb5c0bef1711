package objects;

import java.awt.Color;
import java.util.Stack;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

public class Structure extends Objekt{
	Stack<AtomNeighbours>	atome;
	/**
	 * Color is available as a float array with 4 elements. The perspective if (x,y,z,w)
	 * Silver (0.9f,0.9f,0.9f,1.0f);
	 */
	static float[] silver	= {0.9f,0.9f,0.9f,1.0f};
	static float[] green	= {0,0.8f,0.2f,1.0f};
	static float[] blue	= {0,0.2f,0.8f,1.0f};
	static float[] red	= {0.8f,0.1f,0,1.0f};
	protected static GLU glu=new GLU();
	/**
	 * The OpenGL instance of the current drawn thread.
	 */
	protected static GL gl;
	protected int glListed = 0;
	protected AtomNeighbours lastSelected = null;
	protected boolean drawConnection = false;
	protected boolean debug = false;
	private float[] color = {0.8f,0.8f,0.8f,1.0f};
	protected boolean init = false;
	private  double toleranc = 0.01;

	public Structure(Stack<AtomNeighbours> atome) {
		this.atome = atome;
	}

	/**
	 * generate() runs from the constructor, so subclass fields are not yet initialised when an
	 * override executes.
	 */
	public Structure() {
		atome = new Stack<AtomNeighbours>();
		generate();
	}
	
	/**
	 * Creates an empty structure and generates its atoms.
	 * @param _drawConnection whether connections between neighbours are drawn
	 */
	public Structure(boolean _drawConnection) {
		drawConnection = _drawConnection;
		atome = new Stack<AtomNeighbours>();
		generate();
	}
	
	public Structure(boolean _drawConnection,Stack<AtomNeighbours> atome) {
		drawConnection = _drawConnection;
		this.atome = atome;
	}
	
	protected void generate(){
		if(debug) System.err.println("overload me");
	}
	
	public AtomNeighbours getLastSelected() {
		return this.lastSelected;
	}

	public void setLastSelected(AtomNeighbours lastSelected) {
		this.lastSelected = lastSelected;
	}
	
	public Stack<AtomNeighbours> getAtome() {
		return this.atome;
	}

	/**
	 * Will be overloaded in the childs of this structure.
	 * This method is just a skeleton.
	 */
	protected void glgenerate(){};

	/**
	 * Defines the OpenGL-List (declared in the structure) and calls
	 * {@link Structure#glgenerate} to generate the structures norm.
	 */
	private void init(){
		gl=GLU.getCurrentGL();
		// Must run on the thread owning the current GL context; GLU.getCurrentGL() fetches that
		// context.
		glListed=gl.glGenLists(1);
		gl.glNewList(glListed,GL.GL_COMPILE);
		glgenerate();
		//Draw the structures norm object.
		for (AtomNeighbours atom : atome) {
			if(atom != null){
				if(atom.isSelected())
					gl.glMaterialfv(GL.GL_FRONT,GL.GL_AMBIENT_AND_DIFFUSE,red,0);
				else gl.glMaterialfv(GL.GL_FRONT,GL.GL_AMBIENT_AND_DIFFUSE,color,0);
				// A scale of exactly 1 uses the unscaled draw call.
				if(getScale() == 1)
					atom.draw();
				else atom.draw(getScale());
			}
			// Draw connections
			if(drawConnection && atom != null && !atom.getNeighbours().isEmpty()){
				gl.glPushMatrix();
				gl.glBegin(GL.GL_LINES);
				for (AtomNeighbours neighbours : atom.getNeighbours()) {
					// Only neighbours that are also in this structure get a line, so links to
					// atoms of other structures are skipped.
					if(atome.contains(neighbours)){
						gl.glVertex3d(atom.x*getScale(),atom.y*getScale(),atom.z*getScale());
						gl.glVertex3d(neighbours.x*getScale(),neighbours.y*getScale(),neighbours.z*getScale());
						gl.glNormal3d((atom.x*getScale()+neighbours.x*getScale())/2,(atom.y*getScale()+neighbours.y*getScale())/2,(atom.z*getScale()+neighbours.z*getScale())/2);
					}
				}
				gl.glEnd();
				gl.glPopMatrix();
			}
		}
		gl.glEndList();
	}

	/**
	 * Rebuilds the display list at once, so it must be called with a GL context current.
	 */
	public void setAtome(Stack<AtomNeighbours> atome) {
		this.atome = atome;
		init();
	}

	/**
	 * Sets the color of this structure.
	 * @param c must be array of 4 valuest (x,y,z,w)
	 * Note: w is always 1
	 * @return true, if everything are ok
	 */
	public boolean setColor(float[] c){
		// The values are copied in, so later changes to c do not affect this structure; c needs at
		// least 4 elements.
		color[0] =c[0];
		color[1] =c[1];
		color[2] =c[2];
		color[3] =c[3];
		return true;
	}

	/**
	 * Sets the color of this object.
	 * 
	 * @param colorString
	 *            Must be as a String like "#FAFAFA". If the length of this parameter does not
	 *            equal 7 or it does not beginn with "#" it returns false.
	 * @return true, if every part of this method is done
	 */
	public boolean setColor(String colorString) {
		// Only "#RRGGBB" is accepted; non-hex digits throw NumberFormatException, and alpha is
		// left unchanged.
		if (colorString.length() != 7 || !colorString.startsWith("#"))
			return false;
		float r = (Integer.parseInt(colorString.substring(1, 3), 16)) / 255f;
		float g = (Integer.parseInt(colorString.substring(3, 5), 16)) / 255f;
		float b = (Integer.parseInt(colorString.substring(5, 7), 16)) / 255f;
		color[0]=r;
		color[1]=g;
		color[2]=b;
		return true;
	}
	
	/**
	 * Sets the color of this object.
	 * 
	 * @param c the new color
	 * @return true, if everything are fine.
	 */
	public boolean setColor(Color c) {
		try {
			color[0] = c.getRed() / 255f;
			color[1] = c.getGreen() / 255f;
			color[2] = c.getBlue() / 255f;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Gets the color as a color-object
	 * @return the color of this structure (or substance)
	 */
	public Color getColor(){		
		return new Color(color[0],color[1],color[2]);
	}
	
	protected void isInit(){
		// On the first call with no GL yet, init() runs to obtain gl, then that list is deleted
		// and rebuilt; later reinit() calls delete the old list before building a new one so lists
		// are not leaked.
		if(!init){
			if(gl == null)
			init();
			gl.glDeleteLists(glListed,1);
			init();
		}
		// init is set after the list exists, so reinit() only takes effect on the next draw().
		init=true;
	}
	
	public void translate(GL gl){
		gl.glTranslatef((float)x,(float)y,(float)z);
	}
	
	public void draw(){
		isInit();
		// gl is refreshed after isInit() because the static field is shared by all structures and
		// may belong to another context.
		gl=GLU.getCurrentGL();
		gl.glPushMatrix();
		translate(gl);
		gl.glMaterialfv(GL.GL_FRONT,GL.GL_AMBIENT_AND_DIFFUSE,color,0);
		gl.glCallList(glListed);
		gl.glPopMatrix();
	}
	
	public  AtomNeighbours getAtom(int AtomID){
		return atome.get(AtomID);
	}
	
	/**
	 * This methods forces the kind this object
	 * to reinitialize the openGL - List
	 * 
	 * This is quite helpful, when some option will be
	 * reconfigured (like the "drawConnection")
	 */
	public void reinit(){
		this.init=false;
	}
	
	/**
	 * Return a XML-String with all important informations
	 * to be able to recreate this object (without any default
	 * parameters).
	 */
	public String XMLAttribute(){
		return " name=\""+this+"\" "+super.XMLAttribute()+" color=\"#"+convertColor(color[0])+convertColor(color[1])+convertColor(color[2])+"\"";
	}
	
	/**
	 * Converts the float-color to a valide hex-string
	 * @param c The color
	 * @return The hexvalue with 2 digits. eg [3,15,255]->[03,0f,ff]
	 */
	private String convertColor(float c){
		// Rounds to 0..255 for colors in 0..1, e.g. 0.8f gives 204, written as "cc"; values of 16
		// or more already have two digits.
		String tmp = Integer.toHexString(Math.round(255*c));
		if(tmp.length()==1)
			tmp = "0"+tmp;
		return tmp;
	}
	
	public String toString(){
		return getClass().getSimpleName();
	}

	/**
	 * @return the drawConnection
	 */
	public boolean isDrawConnection() {
		return drawConnection;
	}

	/**
	 * @param drawConnection the drawConnection to set
	 */
	public void setDrawConnection(boolean drawConnection) {
		this.drawConnection = drawConnection;
		reinit();
	}
	
	/**
	 * For every Atom in this structure, this method tries
	 * to find the exact 1-nearest-neighbour. This is only
	 * for preprinted structures useful. Every structure, which
	 * is loaded or drawn, has ruins this neighbourhood!
	 */
	public void autoCompletNextNeighbours(){
		Stack<AtomNeighbours> neighBuf = new Stack<AtomNeighbours>();
		double buf,sum;
		for (AtomNeighbours a : atome) {
			neighBuf.clear();
			// Starts far above any expected distance so the first other atom always becomes the
			// initial candidate.
			sum = 1.0E+9;
			for (AtomNeighbours possibleN : atome) {
				if(possibleN!=a){
					buf = a.diff(possibleN);
					// A distance within toleranc of the current minimum counts as a tie and is
					// kept alongside it, so several equidistant atoms can all become neighbours.
					if(buf!=sum && !(sum+toleranc>buf && sum-toleranc<buf)){
						if(buf<sum){
							sum = buf;
							neighBuf.clear();
							neighBuf.add(possibleN);
						}
					} else {
						neighBuf.add(possibleN);
					}
				}
			} // Setting now for the current atom, that possible neighbours
			for (AtomNeighbours found : neighBuf) {
				WWManager wwman = WWManager.getInstance();
				// Every found neighbour is registered with the fixed value 99 both on the atom and
				// in the WWManager instance.
				a.setNeighbourJJ(found,99);
				wwman.addJJ(99,a);
				a.setNeighbours(found);
			}
		}
	}
}
