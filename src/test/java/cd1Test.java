/*
 * Tests the cd1 game on a 2x2 grid of cells, whose filled state is held in jeu.forme, by driving
 * its mouse and button handlers directly rather than through a window. After each click the
 * drawing panel is repainted into an offscreen 600x400 image, so cell selection can be read back
 * as pixel colours. Each test fixes the start state through the public fields forme and icmds,
 * then checks forme, the prompt text in tf and the painted colours.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

public class cd1Test {

	static final String DIAG = "Cliquer sur 2 éléments d'une même diagonale";
	static final String LIGNE = "Cliquer sur 2 éléments d'une même ligne ou colonne";

	cd1 jeu;
	BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);

	@Before
	public void init() {
		// Feuille de 600x400 : cote = 190, margex = 110, margey = 10
		jeu = new cd1();
		// The size must be set before painting, since the margins in the comment above follow from
		// 600x400.
		jeu.dessin.setSize(600, 400);
		jeu.forme = new boolean[] {true, false, false, false};
		peindre();
	}

	void peindre() {
		jeu.dessin.paint(image.getGraphics());
	}

	// centre de la case c, numérotée de 0 à 3 de gauche à droite et de haut en bas
	int x(int c) {
		// The cell centre is margex plus half of cote, plus one cote per column; cell 3 gives 110
		// + 95 + 190 = 395.
		return 205 + 190 * (c % 2);
	}

	int y(int c) {
		// The row is c / 2, so cell 2 gives 10 + 95 + 190 = 295.
		return 105 + 190 * (c / 2);
	}

	MouseEvent souris(int id, int x, int y) {
		// The event is a single click with no popup trigger, at panel coordinates.
		return new MouseEvent(jeu.dessin, id, 0, 0, x, y, 1, false);
	}

	void clic(int c) {
		jeu.dessin.mouseClicked(souris(MouseEvent.MOUSE_CLICKED, x(c), y(c)));
		// Repainting after each click keeps grise reading the current state.
		peindre();
	}

	void init_bouton() {
		jeu.actionPerformed(new ActionEvent(jeu.reinit, ActionEvent.ACTION_PERFORMED, "Init"));
	}

	boolean grise(int c) {
		// A cell picked as the first of a pair is expected to be painted LIGHT_GRAY at its centre.
		return image.getRGB(x(c), y(c)) == Color.LIGHT_GRAY.getRGB();
	}

	@Test
	public void debut() {
		assertEquals(DIAG, jeu.tf.getText());
	}

	@Test
	public void diagonale() {
		clic(0);
		assertEquals(true, grise(0));
		clic(1);
		assertArrayEquals(new boolean[] {true, false, false, false}, jeu.forme);
		assertEquals("D'UNE MÊME DIAGONALE !", jeu.tf.getText());
		clic(3);
		assertArrayEquals(new boolean[] {false, false, false, true}, jeu.forme);
		assertEquals(false, grise(0));
		assertEquals(LIGNE, jeu.tf.getText());
	}

	@Test
	public void ligne() {
		// Setting icmds to 1 starts on the row-or-column command.
		jeu.icmds = 1;
		clic(0);
		clic(3);
		assertArrayEquals(new boolean[] {true, false, false, false}, jeu.forme);
		assertEquals("D'UNE MÊME LIGNE OU COLONNE !", jeu.tf.getText());
		// Clicking a second non-matching cell still leaves forme and the message unchanged.
		clic(0);
		assertArrayEquals(new boolean[] {true, false, false, false}, jeu.forme);
		assertEquals("D'UNE MÊME LIGNE OU COLONNE !", jeu.tf.getText());
		clic(2);
		assertArrayEquals(new boolean[] {false, false, true, false}, jeu.forme);
		assertEquals(DIAG, jeu.tf.getText());
	}

	@Test
	public void un() {
		// With icmds at 3, a single click fills a cell and advances icmds to 4.
		jeu.icmds = 3;
		clic(1);
		assertArrayEquals(new boolean[] {true, true, false, false}, jeu.forme);
		assertEquals(4, jeu.icmds);
		assertEquals(DIAG, jeu.tf.getText());
	}

	@Test
	public void gagne() {
		jeu.forme = new boolean[] {true, false, true, true};
		jeu.icmds = 3;
		clic(1);
		assertEquals("Gagné", jeu.tf.getText());
		clic(0);
		// Once the game is won, further clicks leave forme unchanged.
		clic(3);
		assertArrayEquals(new boolean[] {true, true, true, true}, jeu.forme);
	}

	@Test
	public void reinitialisation() {
		jeu.icmds = 1;
		clic(0);
		init_bouton();
		jeu.forme = new boolean[] {true, false, false, false};
		peindre();
		assertEquals(false, grise(0));
		assertEquals(DIAG, jeu.tf.getText());
		jeu.forme = new boolean[] {false, false, false, false};
		peindre();
		init_bouton();
		jeu.forme = new boolean[] {true, false, false, false};
		clic(1);
		assertEquals(true, grise(1));
		assertEquals(DIAG, jeu.tf.getText());
	}

	@Test
	public void curseur_et_bords() {
		jeu.dessin.mouseMoved(souris(MouseEvent.MOUSE_MOVED, x(0), y(0)));
		assertEquals(Cursor.HAND_CURSOR, jeu.dessin.getCursor().getType());
		// x = 50 lies left of the 110 margin, so the point is outside every cell.
		jeu.dessin.mouseMoved(souris(MouseEvent.MOUSE_MOVED, 50, 200));
		assertEquals(Cursor.DEFAULT_CURSOR, jeu.dessin.getCursor().getType());
		jeu.dessin.mouseClicked(souris(MouseEvent.MOUSE_CLICKED, 50, 200));
		assertEquals(-1, jeu.derclic);
		assertEquals(' ', jeu.dercmd);
	}
}
