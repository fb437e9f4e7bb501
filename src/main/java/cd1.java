import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class cd1 extends JPanel implements ActionListener {
	
	static final long serialVersionUID = 220829L;
	
	JButton reinit = new JButton("Init");
	JTextField tf = new JTextField(40);
	
	feuille dessin = new feuille();

	Random rnd = new Random();
	// cases de 1 à 4 de gauche à droite et de haut en bas
	boolean [] forme = new boolean[4];
	// Commandes possibles pour éliminer un cercle ou un carré 
	// D: cliquer les 2 cercles ou carrés d'une même diagonale
	// L: cliquer les 2 cercles ou carrés d'une même ligne ou colonne
	// 1: cliquer un cercle ou carré
	char [] cmds = {'D','L','D','1','D','L','D'};
	int icmds = 0;
	char dercmd = ' ';
	int derclic = -1;

	
	public cd1 () {
		// appelé par le main
		super();
		setFont(new Font("Arial, Helvetica, sans-serif", Font.PLAIN,12));
		setLayout(new BorderLayout());
		JPanel p1= new JPanel();
		p1.setBackground(Color.LIGHT_GRAY);
		p1.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.BLACK));
		add (p1,BorderLayout.NORTH);
		p1.add(reinit);
		reinit.addActionListener(this);
		p1.add(tf);
		add (dessin,BorderLayout.CENTER);
		for (int i=0; i<forme.length; i++) forme[i] = rnd.nextBoolean();
		
	}
	
	public void actionPerformed (ActionEvent e) {
		// Production d'une initialisation
		if( e.getSource() == reinit )  {
			for (int i=0; i<forme.length; i++) forme[i] = rnd.nextBoolean();
			// Clearing dercmd and derclic and restarting icmds at 0 returns the game to the first
			// command. Without this, a pending selection or the 'X' end state would survive the
			// new draw.
			dercmd = ' ';
			derclic = -1;
			icmds = 0;
			dessin.repaint();
		}
	}
	
	public boolean gagne() {
		boolean egal = true;
		int i=0;
		boolean pivot=forme[0];
		// This is true only when all four cells hold the same shape, whether all circles or all
		// squares.
		while (egal && i<forme.length) {
			egal = (forme[i] ==pivot);
			i++;
		}
		return egal;
	}
	
	
	public static void main(String[] args) {
		int width = 600, height = 400; // Taille du JFrame
		cd1 lcd = new cd1();
		JFrame frame = new JFrame("cd1"); // Ouverture de la fenêtre
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(lcd);
		frame.setSize(width, height);
		frame.setVisible(true);
	}

	protected class feuille extends Canvas implements MouseListener, MouseMotionListener {
		
		static final long serialVersionUID = 220829L;
		
		int margex, margey, cote;
		int cotefig;
		int margeext = 10;
		int margeint = 10;
		int intc; // numéro de la case de 0 à 3 correspondant au dernier clic
		String s = "";
		
		public feuille () {
			super();
			setBackground(Color.WHITE);
			addMouseListener(this);
			addMouseMotionListener(this);
		}

		private void  figure(Graphics g, int num) {
			// dessin d'un cercle ou d'un carré
			// num est le n° de la case de 0 à 3 de gauche à droite et de haut en bas
			// un élément sélectionné est rempli en gris
			// sinon le carré est dessiné en jaune
			// et le cercle est dessiné en bleu
			int x = margex;
			int y = margey;
			// num/2 gives the row and num%2 the column, so 3 lands bottom-right.
			if (num/2 == 1) y += cote;
			if (num%2 == 1) x += cote;
			g.setColor(Color.BLACK);
			g.drawRect(x, y, cote, cote);
			x = x + margeint;
			y = y + margeint;
			if (forme[num]) {
				// cercle
				if (derclic == num) 
					g.setColor(Color.LIGHT_GRAY);
				else
					g.setColor(Color.BLUE);
				g.fillOval(x, y, cotefig, cotefig);
			} else {
				// carré
				if (derclic == num) 
					g.setColor(Color.LIGHT_GRAY);
				else
					g.setColor(Color.YELLOW);
				g.fillRect(x, y, cotefig, cotefig);
			}
		}
		
		public void paint (Graphics g) {
			// Les paramètres de la grille sont calculés en fonction de la taille de la feuille d'affichage
			// On les calcule à chaque appel de paint
			int hc = getWidth();
			int vc = getHeight();
			if ( hc >= vc) {
				// The grid is a square of side 2*cote, fitted to the shorter dimension and centred
				// on the longer one. For a 600x400 sheet, cote = (400-20)/2 = 190, margex =
				// 300-190 = 110, margey = 10 and cotefig = 170.
				cote = (vc - 2*margeext)/2;
				margex = hc/2 - cote;
				margey = margeext;
			} else {
				cote = (hc - 2*margeext)/2;
				margex = margeext;
				margey = vc/2 - cote;
			}
			// This keeps a margin of margeint on each side of the figure inside its cell.
			cotefig = cote - 2*margeint;
			// Dessin des figures
			for (int i=0; i<forme.length; i++) figure(g,i);
			// il faut aussi tester si on est vainqueur ou pas
			// Si oui l'indiquer en écrivant GAGNÉ
			if (gagne()) {
				g.setFont(new Font("Arial, Helvetica, sans-serif", Font.BOLD,20));
				g.setColor(Color.RED);
				g.drawString("GAGNÉ",hc/2 - 40, vc/2 + 10);
				tf.setText("Gagné");
				// 'X' matches no case in the switch in mouseClicked, so clicks do nothing until
				// Init resets dercmd.
				dercmd = 'X'; // Pour fixer la commande à fin définitive
			}  else {
				// A warning set by mouseClicked in s is shown for exactly one repaint. It is then
				// cleared so the next paint shows the instruction for cmds[icmds] again.
				if (s.length() == 0) {
					switch (cmds[icmds]) {
					case 'D': s = "Cliquer sur 2 éléments d'une même diagonale";
						break;
					case 'L': s = "Cliquer sur 2 éléments d'une même ligne ou colonne";
						break;
					case '1': s = "Cliquer sur 1 élément";
						break;
					default: s = "Erreur dans la commande";
					}
				}
				tf.setText(s);
				s = "";
			}
		}
		
		public void  mouseClicked(MouseEvent e) {
			// interprétation des commandes selon icmds
			// Si dercmd = ' ' cad il n'y avait pas de commande demandée
			// on recherche le type de la commande à tester
			// Pour une commande de sélection du type D ou L on sélectionne la case
			// S'il y a déjà une case sélectionnée, on sera en mode 
			// dercmd = D ou L et on teste si la commande est correcte
			// Les erreurs provoquent la production d'un message affiché et on ne change rien au contenu des cases
			int x, y;
			// recherche des coordonnées du point dans la feuille
			x = e.getX();
			y = e.getY();
			// une intervention sur les cellules n'est possible que si l'on est à l'intérieur
			// Le test revient à délimiter le carré contenant les cases équivalentes à la grille.
			// Les bords du carré sont les frontières des cases extrêmes (0 et n-1)
			if (x>margex && x<(margex+2*cote) && y>margey && y<(margey+2*cote)) {
				// le carré est déterminé
				// on recherche dans quelle case est le point
				intc = 0;
				// The cell index is column + 2*row, matching the numbering used by figure() and
				// forme.
				if (x>(margex+cote)) intc = 1;
				if (y>(margey+cote)) intc += 2;
				switch (dercmd) {
				case ' ': 
					// pas de commande, on vérifie si on attend une commande sur 1 case
					if (cmds[icmds]=='1') {
						// un clic sur une case correspond alors au changement de couleur de la case
						forme[intc] = !forme[intc];
						icmds++;
					} else {
						// on note la commande attendue
						dercmd = cmds[icmds];
						// This is the first click of a D or L command. The cell is remembered and
						// drawn in grey until the second click validates or rejects the pair.
						derclic = intc;
					}
					break;
				// Cells are numbered column + 2*row, so the diagonal pairs are 0-3 and 1-2, and
				// both sum to 3. Clicking the same cell twice gives an even sum and is rejected.
				case 'D' : if (intc+derclic==3) {
					// Commande correcte
					// modification des 2 figures sélectionnées
					forme[intc] = !forme[intc];
					forme[derclic] = !forme[derclic];
					// Réinitialisations de commande
					dercmd = ' ';
					derclic = -1;
					icmds++;
				} else s = "D'UNE MÊME DIAGONALE !"; // message pour attirer l'attention sur la commande
					break;
				// In a 2x2 grid, any two distinct cells that are not a diagonal pair share a row
				// or a column.
				case 'L': if (intc != derclic && intc+derclic!=3) {
					// Commande correcte
					// modification des 2 figures sélectionnées
					forme[intc] = !forme[intc];
					forme[derclic] = !forme[derclic];
					// Réinitialisations de commande
					dercmd = ' ';
					derclic = -1;
					icmds++;
				} else s = "D'UNE MÊME LIGNE OU COLONNE !"; // message pour attirer l'attention sur la commande
					break;
				}
				repaint(); // pour tenir compte des modifications éventuelles
			}
			
		}
		
		public void  mousePressed(MouseEvent e) {
		}
		
		public void  mouseReleased(MouseEvent e) {
		}
		
		public void  mouseEntered(MouseEvent e){
		}
		
		public void  mouseExited(MouseEvent e){
		}

		public void  mouseDragged(MouseEvent  e){
			// nul dans ce programme
		}
		
		public void  mouseMoved(MouseEvent  e){
			// recherche des coordonnées du point dans la feuille
			int x = e.getX();
			// This only swaps the cursor; it never changes the cells.
			int y = e.getY();
			// une intervention sur les cellules n'est possible que si l'on est à l'intérieur
			if (x>margex && x<(margex+2*cote) && y>margey && y<(margey+2*cote)) 
				// Changement du curseur
				setCursor(new Cursor(Cursor.HAND_CURSOR));
			else 
				// Remise du curseur
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		
	}
}
