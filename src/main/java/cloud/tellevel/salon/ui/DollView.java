/*
 * Renders a dressed doll from the current Look onto a Canvas, layer over layer, so later draws
 * cover earlier ones. onDraw paints the backdrop in view pixels, then translates and scales the
 * canvas so the doll's design-space coordinates fit the view centered, draws the doll, restores,
 * and finishes with a full-view vignette. One Paint, one Path and one RectF are shared by every
 * helper, so each helper sets its own color or shader before drawing. Any helper that switches to
 * STROKE or installs a shader returns the paint to FILL with no shader, which later layers assume.
 * setLook swaps the model and requests a redraw; the Look is read afresh on each draw.
 */
package cloud.tellevel.salon.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import cloud.tellevel.salon.model.Look;

/**
 * DollView draws a 2D paper-doll made of Canvas primitives. All coordinates
 * are laid out in a 360×480 design space and the canvas scales that space
 * to fit the view while preserving aspect ratio.
 *
 * <p>The drawing routine is split into per-layer methods: background → back
 * hair → body and outfit → face → hair (front) → features (eyes/mouth/makeup)
 * → accessory → vignette.
 */
public final class DollView extends View {

  /**
   * Width and height of the design space that every doll coordinate uses; onDraw derives the scale
   * factor from their ratio to the view.
   */
  private static final float BASE_W = 360f;
  private static final float BASE_H = 480f;

  /**
   * Shared anti-aliased paint for every layer. Alpha is set back to 255 before each shader is
   * installed, because the paint's alpha multiplies the shader output and a prior translucent
   * setColor would otherwise fade the gradient.
   */
  private final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Scratch path reused by every shape; each shape calls reset() first so no previous outline
   * leaks into it.
   */
  private final Path path = new Path();
  /**
   * Scratch rectangle for ovals, overwritten before each use.
   */
  private final RectF oval = new RectF();
  /**
   * Starts as a fresh Look so the view can draw before setLook is ever called.
   */
  private Look look = new Look();

  public DollView(Context c) { super(c); init(); }
  public DollView(Context c, AttributeSet a) { super(c, a); init(); }
  public DollView(Context c, AttributeSet a, int r) { super(c, a, r); init(); }

  private void init() {
    // Makes sure the framework calls onDraw for this view.
    setWillNotDraw(false);
  }

  public void setLook(Look l) {
    this.look = l;
    // Requests a redraw; nothing is cached, so the next onDraw reads every attribute from the new
    // Look.
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float w = getWidth(), h = getHeight();
    // Skips drawing before layout gives the view a size; it also keeps the gradient radii, which
    // scale with the view size, above zero.
    if (w <= 0 || h <= 0) return;

    // The backdrop is drawn before the transform, so it fills the whole view, including any
    // margins left by the aspect-ratio fit.
    drawBackground(canvas, w, h);

    // Uses the smaller of the two ratios so the whole 360 by 480 space fits. For a 1080 by 1920
    // view the ratios are 3 and 4, so s is 3 and the doll fills 1080 by 1440, with ox 0 and oy
    // (1920 − 1440) / 2 = 240.
    float s = Math.min(w / BASE_W, h / BASE_H);
    float ox = (w - BASE_W * s) / 2f;
    float oy = (h - BASE_H * s) / 2f;
    // save and restore bracket the transform, so the vignette drawn afterward works in plain view
    // pixels again.
    canvas.save();
    canvas.translate(ox, oy);
    canvas.scale(s, s);

    drawDoll(canvas);
    canvas.restore();

    drawVignette(canvas, w, h);
  }

  /** Paints the backdrop for the currently selected theme. */
  private void drawBackground(Canvas c, float w, float h) {
    // A soft two-stop wash behind every theme.
    int topWash, bottomWash, glowWash;
    // The first switch only picks three colors per theme: top and bottom of the vertical wash, and
    // the glow tint. The default branch covers the pink room and any other value. The second
    // switch below adds the theme's decorations.
    switch (look.getBackground()) {
      case GARDEN:
        topWash = 0xFFE4F6E9; bottomWash = 0xFF8BCFB0; glowWash = 0x99FFF4C2; break;
      case SUNSET:
        topWash = 0xFFFFD7A8; bottomWash = 0xFFB95D91; glowWash = 0xCCFFE3A3; break;
      case STAGE:
        topWash = 0xFF2A123B; bottomWash = 0xFF7B2C6E; glowWash = 0x99FFD166; break;
      default:
        topWash = 0xFFFFE5F0; bottomWash = 0xFFF2A9C8; glowWash = 0xCCFFFFFF; break;
    }

    p.setAlpha(255);
    // Vertical gradient from the top of the view to the bottom; CLAMP holds the end colors beyond
    // the gradient line.
    p.setShader(new LinearGradient(0, 0, 0, h, topWash, bottomWash, Shader.TileMode.CLAMP));
    c.drawRect(0, 0, w, h, p);
    p.setShader(null);

    // Soft glow above the doll.
    float cx = w * 0.5f, cy = h * 0.32f;
    // The glow fades from the theme tint at a point a third of the way down to fully transparent.
    // Its radius is 0.55 of the longer side, so on a tall view it reaches most of the screen.
    p.setShader(new RadialGradient(cx, cy, Math.max(w, h) * 0.55f,
        new int[] { glowWash, 0x00FFFFFF }, new float[] { 0f, 1f }, Shader.TileMode.CLAMP));
    c.drawRect(0, 0, w, h, p);
    p.setShader(null);

    switch (look.getBackground()) {
      case GARDEN: drawGarden(c, w, h); break;
      case SUNSET: drawSunset(c, w, h); break;
      case STAGE: drawStage(c, w, h); break;
      default: drawPinkRoom(c, w, h); break;
    }
  }

  /**
   * Pink-room decorations are deterministic: positions come from modular arithmetic on the loop
   * index rather than randomness, so every redraw looks the same.
   */
  private void drawPinkRoom(Canvas c, float w, float h) {
    // Faint bokeh circles at fixed positions.
    p.setColor(0x33FFFFFF);
    for (int i = 0; i < 9; i++) {
      // Index arithmetic picks a fraction of the view for each spot. For i = 1, x is 73 % 100 /
      // 100 = 0.73 of the width, y is (41 + 13) % 100 / 100 = 0.54 of the height, and the radius
      // is 8 + 1 × 7 = 15.
      float x = (i * 73 % 100) / 100f * w;
      float y = ((i * 41 + 13) % 100) / 100f * h;
      float r = 8f + (i % 3) * 7f;
      c.drawCircle(x, y, r, p);
    }
    p.setColor(0x22C95C8E);
    // Hearts take their color from the setColor just above; drawHeart itself sets no color.
    drawHeart(c, w * 0.12f, h * 0.18f, 16f);
    drawHeart(c, w * 0.86f, h * 0.30f, 12f);
    drawHeart(c, w * 0.78f, h * 0.76f, 18f);
  }

  /**
   * Garden layer: translucent green blobs, then flowers, then a fan of leaves at the lower left,
   * all at index-derived positions.
   */
  private void drawGarden(Canvas c, float w, float h) {
    p.setColor(0x3361A87E);
    for (int i = 0; i < 12; i++) {
      float x = ((i * 61 + 9) % 100) / 100f * w;
      float y = ((i * 37 + 21) % 100) / 100f * h;
      float r = 10f + (i % 4) * 5f;
      c.drawCircle(x, y, r, p);
    }
    for (int i = 0; i < 7; i++) {
      float x = ((i * 83 + 20) % 100) / 100f * w;
      float y = ((i * 29 + 55) % 100) / 100f * h;
      // drawFlower sets its own petal and center colors, so the paint color is reset before the
      // leaves below.
      drawFlower(c, x, y, 8f + (i % 3) * 3f);
    }
    p.setColor(0x4461A87E);
    for (int i = 0; i < 5; i++) {
      // Each leaf is the same oval rotated about a shared anchor. save/restore around each rotate
      // keeps the angles from accumulating. The angles run −25, −12, 1, 14 and 27 degrees.
      c.save();
      float ax = w * 0.08f, ay = h * 0.72f;
      c.rotate(-25 + i * 13, ax, ay);
      oval.set(ax - 8f, ay - 26f, ax + 8f, ay + 26f);
      c.drawOval(oval, p);
      c.restore();
    }
  }

  /**
   * Stage layer: two spotlight beams as triangles from the top corners toward the middle of the
   * floor, then glittering dots and four-pointed stars.
   */
  private void drawStage(Canvas c, float w, float h) {
    p.setColor(0x22FFD166);
    path.reset();
    path.moveTo(w * 0.08f, 0); path.lineTo(w * 0.35f, h); path.lineTo(w * 0.08f, h); path.close();
    c.drawPath(path, p);
    path.reset();
    path.moveTo(w * 0.92f, 0); path.lineTo(w * 0.65f, h); path.lineTo(w * 0.92f, h); path.close();
    c.drawPath(path, p);

    p.setColor(0x99FFD166);
    for (int i = 0; i < 18; i++) {
      float x = ((i * 47 + 11) % 100) / 100f * w;
      // Taking the index sum modulo 52 keeps the dots within the upper 51 percent of the height.
      // The stars below use modulo 60, which keeps them within the upper 59 percent.
      float y = ((i * 31 + 7) % 52) / 100f * h;
      c.drawCircle(x, y, 1.5f + (i % 3), p);
    }
    p.setColor(0x55FFFFFF);
    for (int i = 0; i < 6; i++) {
      float x = ((i * 71 + 25) % 100) / 100f * w;
      float y = ((i * 53 + 30) % 60) / 100f * h;
      drawStar(c, x, y, 5f + (i % 2) * 3f);
    }
  }

  /**
   * Sunset layer: a pale sun disc at the upper right, two soft cloud ovals, then translucent
   * blobs.
   */
  private void drawSunset(Canvas c, float w, float h) {
    p.setColor(0x99FFE9A8);
    c.drawCircle(w * 0.74f, h * 0.22f, Math.min(w, h) * 0.16f, p);
    p.setColor(0x33FFFFFF);
    oval.set(w * 0.04f, h * 0.16f, w * 0.42f, h * 0.26f);
    c.drawOval(oval, p);
    oval.set(w * 0.55f, h * 0.40f, w * 0.98f, h * 0.49f);
    c.drawOval(oval, p);
    p.setColor(0x33A84C7A);
    for (int i = 0; i < 7; i++) {
      float x = ((i * 67 + 17) % 100) / 100f * w;
      // Modulo 36 keeps these blobs in the top 35 percent of the view.
      float y = ((i * 43 + 58) % 36) / 100f * h;
      c.drawCircle(x, y, 10f + (i % 3) * 5f, p);
    }
  }

  /**
   * Draws in design-space units; the canvas is already scaled and offset by onDraw.
   */
  private void drawDoll(Canvas c) {
    // Soft ground shadow.
    p.setColor(0x33000000);
    // The ground shadow spans x 105–255 just under the shoes, which end at y 456.
    oval.set(105, 442, 255, 464);
    c.drawOval(oval, p);

    // The order is a back-to-front stack. Hair behind the body comes first; the legs come before
    // the outfit so the skirt covers the tops of the legs; the arms come after the outfit; the
    // face comes before the front hair and features. Reordering these calls changes what hides
    // what.
    drawHairBack(c);
    drawLegs(c);
    drawOutfit(c);
    drawArms(c);
    drawNails(c);
    drawNeck(c);
    drawEars(c);
    drawFace(c);
    drawHairFront(c);
    drawFeatures(c);
    drawAccessory(c);
  }

  /**
   * Builds the part of the hairstyle that sits behind the head and body. A diagonal gradient runs
   * from the hair color to a 72 percent shade. The LONG case shares its shape with the default, so
   * unrecognised styles draw long hair.
   */
  private void drawHairBack(Canvas c) {
    int h = look.getHairColor();
    int dark = shade(h, 0.72f);
    p.setAlpha(255);
    // A null positions array spaces the two colors evenly along the gradient line.
    p.setShader(new LinearGradient(120, 60, 240, 360, new int[] { h, dark }, null, Shader.TileMode.CLAMP));
    path.reset();
    switch (look.getHairStyle()) {
      case BOB:
        // Medium bob framing the face.
        path.moveTo(126, 152);
        path.cubicTo(112, 84, 142, 58, 180, 58);
        path.cubicTo(218, 58, 248, 84, 234, 152);
        path.lineTo(240, 220);
        path.cubicTo(218, 238, 142, 238, 120, 220);
        path.close();
        break;
      case LONG:
      default:
        // Long straight hair cascading past the shoulders.
        path.moveTo(122, 150);
        path.cubicTo(112, 82, 142, 52, 180, 52);
        path.cubicTo(218, 52, 248, 82, 238, 150);
        path.cubicTo(236, 220, 240, 292, 232, 342);
        path.cubicTo(214, 354, 146, 354, 128, 342);
        path.cubicTo(120, 292, 124, 220, 122, 150);
        path.close();
        break;
      case BUN:
        // Short hair; the bun knob is drawn on top after the base shape.
        path.moveTo(132, 146);
        path.cubicTo(122, 88, 146, 62, 180, 62);
        path.cubicTo(214, 62, 238, 88, 228, 146);
        path.lineTo(222, 196);
        path.cubicTo(204, 204, 156, 204, 138, 196);
        path.close();
        break;
      case PONYTAIL:
        // Short hair at the back; the ponytail tail is drawn after the base shape.
        path.moveTo(128, 148);
        path.cubicTo(116, 82, 144, 58, 180, 58);
        path.cubicTo(216, 58, 244, 82, 232, 148);
        path.lineTo(226, 190);
        path.cubicTo(206, 202, 154, 202, 134, 190);
        path.close();
        break;
      case CURLS:
        // Big voluminous curly mass behind the head.
        path.moveTo(120, 158);
        path.cubicTo(108, 78, 142, 54, 180, 54);
        path.cubicTo(218, 54, 252, 78, 240, 158);
        path.lineTo(252, 312);
        path.cubicTo(224, 338, 136, 338, 108, 312);
        path.close();
        break;
    }
    c.drawPath(path, p);
    // The extra pieces below use flat colors, so the gradient must be cleared first.
    p.setShader(null);

    // Long hair gets two light stroked strands near the edges and a translucent darker inner lock.
    // The style goes back to FILL before the lock is filled.
    if (look.getHairStyle() == Look.HairStyle.LONG) {
      p.setColor(blend(h, Color.WHITE, 0.18f));
      p.setStyle(Paint.Style.STROKE);
      p.setStrokeWidth(2.4f);
      p.setStrokeCap(Paint.Cap.ROUND);
      path.reset();
      path.moveTo(133, 166);
      path.cubicTo(127, 220, 129, 282, 137, 330);
      c.drawPath(path, p);
      path.reset();
      path.moveTo(227, 166);
      path.cubicTo(233, 220, 231, 282, 223, 330);
      c.drawPath(path, p);
      p.setStyle(Paint.Style.FILL);

      // withAlpha keeps the RGB of the dark shade and sets alpha to 120, about 47 percent opacity.
      p.setColor(withAlpha(dark, 120));
      path.reset();
      path.moveTo(142, 160);
      path.cubicTo(136, 218, 137, 278, 144, 324);
      path.cubicTo(150, 276, 150, 216, 152, 164);
      path.close();
      c.drawPath(path, p);
    }

    // The bun is three stacked circles on the crown: an outer knob, a darker ring and an offset
    // lighter top that reads as volume.
    if (look.getHairStyle() == Look.HairStyle.BUN) {
      p.setColor(h);
      c.drawCircle(180, 62, 29, p);
      p.setColor(dark);
      c.drawCircle(180, 62, 21, p);
      p.setColor(h);
      c.drawCircle(174, 56, 16, p);
    } else if (look.getHairStyle() == Look.HairStyle.PONYTAIL) {
      // The ponytail is one closed curved shape hanging from the right side of the head.
      p.setColor(h);
      path.reset();
      path.moveTo(226, 112);
      path.cubicTo(278, 120, 284, 214, 254, 268);
      path.cubicTo(242, 290, 222, 278, 228, 254);
      path.cubicTo(248, 204, 238, 154, 212, 136);
      path.close();
      c.drawPath(path, p);
    } else if (look.getHairStyle() == Look.HairStyle.CURLS) {
      p.setColor(h);
      // Each row is x, y and radius of one curl circle; left and right sides mirror around x =
      // 180.
      float[][] curls = {
        {112, 200, 24}, {100, 244, 22}, {118, 286, 25},
        {248, 200, 24}, {260, 244, 22}, {242, 286, 25},
      };
      for (float[] cd : curls) c.drawCircle(cd[0], cd[1], cd[2], p);
      p.setColor(dark);
      // Each curl gets a smaller dark dot offset down and left, 35 percent of its radius, as
      // shading.
      for (float[] cd : curls) c.drawCircle(cd[0] - 3, cd[1] + 4, cd[2] * 0.35f, p);
    }
  }

  /**
   * Each leg is drawn twice: first a darker rectangle, then the skin rectangle shifted up and
   * inward, so only a shaded edge of the first shows.
   */
  private void drawLegs(Canvas c) {
    int skin = look.getSkinTone();
    int skinShade = shade(skin, 0.9f);
    p.setColor(skinShade);
    c.drawRoundRect(154, 350, 176, 444, 11, 11, p);
    c.drawRoundRect(184, 350, 206, 444, 11, 11, p);
    p.setColor(skin);
    c.drawRoundRect(152, 348, 174, 438, 11, 11, p);
    c.drawRoundRect(186, 348, 208, 438, 11, 11, p);

    // Suit trousers are drawn over the legs, wider and longer, with a darker strip down the middle
    // for the gap between them.
    if (look.getOutfit() == Look.Outfit.SUIT) {
      int trouser = shade(look.getOutfitColor(), 0.78f);
      p.setColor(trouser);
      c.drawRoundRect(146, 336, 178, 448, 12, 12, p);
      c.drawRoundRect(182, 336, 214, 448, 12, 12, p);
      p.setColor(shade(trouser, 0.82f));
      c.drawRect(176, 340, 184, 448, p);
    }

    // Shoes go last so they sit over the feet and trouser hems; the lighter strip on top of each
    // shoe is a highlight.
    p.setColor(0xFF2A101C);
    c.drawRoundRect(142, 438, 178, 456, 9, 9, p);
    c.drawRoundRect(182, 438, 218, 456, 9, 9, p);
    p.setColor(0xFF6B3A50);
    c.drawRoundRect(142, 438, 178, 446, 8, 8, p);
    c.drawRoundRect(182, 438, 218, 446, 8, 8, p);
  }

  /**
   * Installs a three-stop gradient (highlight, base, shadow, with the midpoint at 48 percent)
   * shared by the outfit variants. Each variant fills its main silhouette first, while the
   * gradient is still set, then clears it for flat detail.
   */
  private void drawOutfit(Canvas c) {
    int base = look.getOutfitColor();
    int hi = blend(base, Color.WHITE, 0.24f);
    int shadow = shade(base, 0.68f);
    p.setAlpha(255);
    p.setShader(new LinearGradient(140, 230, 220, 420, new int[] { hi, base, shadow }, new float[] { 0f, 0.48f, 1f }, Shader.TileMode.CLAMP));
    switch (look.getOutfit()) {
      case SUNDRESS: drawSundress(c, base, hi, shadow); break;
      case PRINCESS: drawPrincess(c, base, hi, shadow); break;
      case SUIT: drawSuit(c, base, hi, shadow); break;
      case DRESS:
      default: drawDress(c, base, hi, shadow); break;
    }
    p.setShader(null);
  }

  /**
   * Fitted dress: a bodice that narrows to a waist at y 302, then flares to a hem at y 414 to 428.
   */
  private void drawDress(Canvas c, int base, int hi, int shadow) {
    // Dress body.
    path.reset();
    path.moveTo(136, 238);
    path.cubicTo(154, 226, 206, 226, 224, 238);
    path.lineTo(208, 302);
    path.lineTo(248, 414);
    path.cubicTo(216, 428, 144, 428, 112, 414);
    path.lineTo(152, 302);
    path.close();
    c.drawPath(path, p);
    // Later details are flat colors and need the gradient off.
    p.setShader(null);

    // A shadow band just below the waist reads as a sash.
    p.setColor(shadow);
    path.reset();
    path.moveTo(152, 302);
    path.lineTo(208, 302);
    path.lineTo(214, 324);
    path.lineTo(146, 324);
    path.close();
    c.drawPath(path, p);

    p.setColor(blend(base, Color.WHITE, 0.18f));
    path.reset();
    path.moveTo(180, 244);
    path.cubicTo(196, 260, 200, 292, 194, 316);
    path.cubicTo(188, 298, 184, 270, 180, 244);
    path.close();
    c.drawPath(path, p);

    // The translucent white band near the hem is a trim highlight.
    p.setColor(0x33FFFFFF);
    path.reset();
    path.moveTo(132, 390);
    path.cubicTo(154, 402, 206, 402, 228, 390);
    path.lineTo(236, 408);
    path.cubicTo(206, 420, 154, 420, 124, 408);
    path.close();
    c.drawPath(path, p);

    // Two rings of lighter then base color form cap sleeves at the shoulders.
    p.setColor(blend(base, Color.WHITE, 0.35f));
    c.drawCircle(138, 242, 18, p);
    c.drawCircle(222, 242, 18, p);
    p.setColor(base);
    c.drawCircle(138, 242, 12, p);
    c.drawCircle(222, 242, 12, p);
  }

  private void drawSundress(Canvas c, int base, int hi, int shadow) {
    // The gradient from drawOutfit is still on the paint, so the body is filled with it; the color
    // set here contributes only its alpha.
    p.setColor(base);
    path.reset();
    path.moveTo(148, 246); path.lineTo(164, 240); path.lineTo(180, 286); path.lineTo(196, 240); path.lineTo(212, 246);
    // The top edge zigzags down to a V at x 180, y 286 for the neckline, and the two narrow
    // rectangles below act as straps.
    path.lineTo(204, 302); path.lineTo(234, 412); path.cubicTo(208, 424, 152, 424, 126, 412); path.lineTo(156, 302); path.close();
    c.drawPath(path, p);
    p.setShader(null);

    p.setColor(blend(base, Color.WHITE, 0.42f));
    c.drawRect(166, 250, 174, 302, p);
    c.drawRect(186, 250, 194, 302, p);
    p.setColor(shadow);
    path.reset(); path.moveTo(154, 302); path.lineTo(206, 302); path.lineTo(210, 318); path.lineTo(150, 318); path.close();
    c.drawPath(path, p);

    p.setColor(0x33FFFFFF);
    // Three rows of small dots on each side of the skirt, 22 units apart, starting at y 344.
    for (int i = 0; i < 3; i++) {
      float y = 344 + i * 22;
      c.drawCircle(158, y, 3.5f, p);
      c.drawCircle(202, y, 3.5f, p);
    }
    p.setColor(blend(base, Color.WHITE, 0.30f));
    c.drawCircle(136, 250, 8, p);
    c.drawCircle(224, 250, 8, p);
  }

  /**
   * Princess gown: the same gradient silhouette with a much wider hem (x 84 to 276), a highlight
   * panel, a gold belt with a center jewel, and puff sleeves.
   */
  private void drawPrincess(Canvas c, int base, int hi, int shadow) {
    p.setColor(base);
    path.reset();
    path.moveTo(136, 238);
    path.cubicTo(154, 228, 206, 228, 224, 238);
    path.lineTo(212, 296);
    path.lineTo(276, 420);
    path.cubicTo(234, 444, 126, 444, 84, 420);
    path.lineTo(148, 296);
    path.close();
    c.drawPath(path, p);
    p.setShader(null);

    p.setColor(hi);
    path.reset();
    path.moveTo(180, 242);
    path.cubicTo(204, 264, 218, 330, 218, 388);
    path.cubicTo(206, 346, 192, 294, 180, 242);
    path.close();
    c.drawPath(path, p);

    p.setColor(0xFFFFE7A8);
    c.drawRect(146, 294, 214, 304, p);
    c.drawCircle(180, 300, 6, p);
    p.setColor(0x33FFFFFF);
    path.reset();
    path.moveTo(90, 414);
    path.cubicTo(136, 434, 224, 434, 270, 414);
    path.lineTo(278, 428);
    path.cubicTo(228, 450, 132, 450, 82, 428);
    path.close();
    c.drawPath(path, p);

    p.setColor(blend(base, Color.WHITE, 0.36f));
    c.drawCircle(134, 242, 20, p);
    c.drawCircle(226, 242, 20, p);
    p.setColor(base);
    c.drawCircle(134, 242, 13, p);
    c.drawCircle(226, 242, 13, p);
  }

  /**
   * The shirt front must be a flat off-white, so the shirt clears the gradient drawOutfit
   * installed, draws the shirt, then reinstalls an identical gradient for the jacket.
   */
  private void drawSuit(Canvas c, int base, int hi, int shadow) {
    // Shirt front.
    p.setShader(null);
    p.setColor(0xFFF6F1F8);
    path.reset();
    path.moveTo(158, 236); path.lineTo(180, 260); path.lineTo(202, 236);
    path.lineTo(206, 300); path.lineTo(154, 300); path.close();
    c.drawPath(path, p);

    p.setAlpha(255);
    p.setShader(new LinearGradient(140, 230, 220, 420, new int[] { hi, base, shadow }, new float[] { 0f, 0.48f, 1f }, Shader.TileMode.CLAMP));
    path.reset();
    path.moveTo(136, 238);
    path.cubicTo(154, 228, 206, 228, 224, 238);
    path.lineTo(214, 330);
    path.lineTo(184, 330);
    // The jacket outline dips to a point at x 180, y 268, leaving a V opening through which the
    // shirt shows.
    path.lineTo(180, 268);
    path.lineTo(176, 330);
    path.lineTo(146, 330);
    path.close();
    c.drawPath(path, p);
    p.setShader(null);

    p.setColor(shadow);
    // The shadowed left lapel is drawn over the jacket.
    path.reset(); path.moveTo(146, 238); path.lineTo(180, 268); path.lineTo(158, 318); path.lineTo(146, 330); path.close();
    c.drawPath(path, p);
    // Tie.
    p.setColor(0xFF6B3A50);
    path.reset(); path.moveTo(176, 264); path.lineTo(184, 264); path.lineTo(188, 322); path.lineTo(180, 334); path.lineTo(172, 322); path.close();
    c.drawPath(path, p);
    // Buttons and waist stripe.
    p.setColor(0xFF2A101C);
    c.drawCircle(180, 280, 2.5f, p);
    c.drawCircle(180, 300, 2.5f, p);
    p.setColor(blend(base, Color.WHITE, 0.22f));
    c.drawRect(152, 318, 208, 326, p);
  }

  /**
   * Arms are thick round-capped strokes along a curve from each shoulder to the hand. For the suit
   * they take the outfit color and a 28-unit width as sleeves; otherwise they are skin-colored and
   * 23 units wide.
   */
  private void drawArms(Canvas c) {
    int skin = look.getSkinTone();
    int outfit = look.getOutfitColor();
    boolean suit = look.getOutfit() == Look.Outfit.SUIT;
    p.setColor(suit ? outfit : skin);
    p.setStrokeWidth(suit ? 28f : 23f);
    p.setStrokeCap(Paint.Cap.ROUND);
    p.setStyle(Paint.Style.STROKE);
    path.reset();
    path.moveTo(134, 244); path.cubicTo(112, 274, 104, 314, 108, 348);
    c.drawPath(path, p);
    path.reset();
    path.moveTo(226, 244); path.cubicTo(248, 274, 256, 314, 252, 348);
    c.drawPath(path, p);

    p.setStyle(Paint.Style.FILL);
    // Suit sleeves get white cuff circles, which the hands drawn next partly cover.
    if (suit) {
      p.setColor(0xFFF6F1F8);
      c.drawCircle(108, 348, 7, p);
      c.drawCircle(252, 348, 7, p);
    }
    p.setColor(skin);
    c.drawCircle(107, 350, 10, p);
    c.drawCircle(253, 350, 10, p);

    // Dress and princess outfits get puff sleeves redrawn over the shoulder ends of the arms,
    // since the arms were drawn after the outfit and would otherwise cover them.
    if (!suit && (look.getOutfit() == Look.Outfit.DRESS || look.getOutfit() == Look.Outfit.PRINCESS)) {
      p.setColor(blend(outfit, Color.WHITE, 0.18f));
      c.drawCircle(134, 244, 17, p);
      c.drawCircle(226, 244, 17, p);
      p.setColor(outfit);
      c.drawCircle(134, 244, 10, p);
      c.drawCircle(226, 244, 10, p);
    }
  }

  /**
   * Paints four nails on each hand, centered on the hand circles drawn in drawArms at x 107 and
   * 253.
   */
  private void drawNails(Canvas c) {
    int nail = look.getNailColor();
    int nailShade = shade(nail, 0.72f);
    float[] dx = { -7.5f, -2.5f, 2.5f, 7.5f };
    float[] cx = { 107, 253 };
    p.setAlpha(255);
    p.setStyle(Paint.Style.FILL);
    for (float x : cx) {
      for (float d : dx) {
        // Nails fan along a shallow arc: the offset shifts x, and y rises with distance from the
        // center. The outer nails (d = ±7.5) sit at 354.5 − 2.4 = 352.1, the inner ones (d = ±2.5)
        // at 353.7.
        float px = x + d, py = 354.5f - Math.abs(d) * 0.32f;
        // A slightly larger shaded oval goes under each nail as a rim, then the nail color, then a
        // small white highlight dot toward the upper left.
        oval.set(px - 2.5f, py - 3.6f, px + 2.5f, py + 3.6f);
        p.setColor(nailShade);
        c.drawOval(oval, p);
        oval.set(px - 2f, py - 3f, px + 2f, py + 3f);
        p.setColor(nail);
        c.drawOval(oval, p);
        p.setColor(0xCCFFFFFF);
        c.drawCircle(px - 0.7f, py - 1.4f, 0.75f, p);
      }
    }
  }

  /**
   * A shaded rounded rectangle drawn behind the skin one leaves a darker edge at the sides and
   * bottom.
   */
  private void drawNeck(Canvas c) {
    int skin = look.getSkinTone();
    p.setColor(shade(skin, 0.86f));
    c.drawRoundRect(164, 192, 196, 242, 14, 14, p);
    p.setColor(skin);
    c.drawRoundRect(166, 190, 194, 234, 13, 13, p);
    p.setColor(0x33000000);
    // A translucent dark oval over the lower neck shades where the neck meets the clothing.
    c.drawOval(166, 218, 194, 236, p);
  }

  /**
   * Each ear is a shaded circle with a smaller skin circle offset inward, leaving a darker rim on
   * the outer side.
   */
  private void drawEars(Canvas c) {
    int skin = look.getSkinTone();
    p.setColor(shade(skin, 0.88f));
    c.drawCircle(128, 154, 11, p);
    c.drawCircle(232, 154, 11, p);
    p.setColor(skin);
    c.drawCircle(129, 153, 8, p);
    c.drawCircle(231, 153, 8, p);
  }

  /**
   * The face is a rounded egg shape made of four cubic curves, top center at y 88 and chin at y
   * 212. It is filled with a skin gradient that goes light, base, then a 90 percent shade toward
   * the lower right.
   */
  private void drawFace(Canvas c) {
    int skin = look.getSkinTone();
    int skinHi = blend(skin, Color.WHITE, 0.18f);
    p.setAlpha(255);
    p.setShader(new LinearGradient(140, 88, 220, 214, new int[] { skinHi, skin, shade(skin, 0.90f) }, new float[] { 0f, 0.55f, 1f }, Shader.TileMode.CLAMP));
    path.reset();
    path.moveTo(180, 88);
    path.cubicTo(224, 88, 232, 118, 230, 150);
    path.cubicTo(228, 186, 210, 208, 180, 212);
    path.cubicTo(150, 208, 132, 186, 130, 150);
    path.cubicTo(128, 118, 136, 88, 180, 88);
    path.close();
    c.drawPath(path, p);
    p.setShader(null);
    // Faint built-in blush ovals under the eyes, independent of the makeup choice.
    p.setColor(0x22A84C7A);
    c.drawOval(134, 168, 150, 184, p);
    c.drawOval(210, 168, 226, 184, p);
  }

  /**
   * Draws the hair that overlaps the face, picked by style as in drawHairBack, with LONG sharing
   * the default branch. Each case fills the fringe with the gradient, clears it, then adds
   * flat-colored details.
   */
  private void drawHairFront(Canvas c) {
    int h = look.getHairColor();
    int hi = blend(h, Color.WHITE, 0.18f);
    int dark = shade(h, 0.72f);
    p.setAlpha(255);
    p.setShader(new LinearGradient(130, 72, 230, 220, new int[] { hi, h, dark }, new float[] { 0f, 0.42f, 1f }, Shader.TileMode.CLAMP));
    switch (look.getHairStyle()) {
      case BOB:
        path.reset();
        path.moveTo(128, 148);
        path.cubicTo(122, 100, 146, 76, 180, 76);
        path.cubicTo(214, 76, 238, 100, 232, 148);
        path.lineTo(226, 120);
        path.cubicTo(212, 106, 196, 100, 180, 100);
        path.cubicTo(164, 100, 148, 106, 134, 120);
        path.close();
        c.drawPath(path, p);
        p.setShader(null);
        p.setColor(h);
        // Bob side pieces hang beside the cheeks down to y 210.
        c.drawRoundRect(126, 126, 142, 210, 8, 8, p);
        c.drawRoundRect(218, 126, 234, 210, 8, 8, p);
        break;
      case BUN:
        path.reset();
        path.moveTo(128, 146);
        path.cubicTo(124, 96, 148, 76, 180, 76);
        path.cubicTo(212, 76, 236, 96, 232, 146);
        path.cubicTo(216, 112, 202, 98, 180, 98);
        path.cubicTo(158, 98, 144, 112, 128, 146);
        path.close();
        c.drawPath(path, p);
        p.setShader(null);
        p.setColor(dark);
        path.reset();
        // A darker curved stroke on the bun fringe suggests a parting.
        path.moveTo(178, 92); path.cubicTo(192, 100, 202, 118, 206, 140); path.cubicTo(198, 118, 190, 106, 178, 100); path.close();
        c.drawPath(path, p);
        break;
      case PONYTAIL:
        path.reset();
        path.moveTo(128, 146);
        path.cubicTo(124, 96, 148, 76, 180, 76);
        path.cubicTo(212, 76, 236, 96, 232, 146);
        path.cubicTo(218, 112, 202, 100, 180, 100);
        path.cubicTo(156, 100, 138, 116, 128, 146);
        path.close();
        c.drawPath(path, p);
        p.setShader(null);
        p.setColor(hi);
        path.reset();
        path.moveTo(142, 108); path.cubicTo(166, 94, 202, 96, 218, 118); path.cubicTo(198, 108, 170, 108, 142, 118); path.close();
        c.drawPath(path, p);
        break;
      case CURLS:
        path.reset();
        path.moveTo(126, 150);
        path.cubicTo(120, 92, 146, 72, 180, 72);
        path.cubicTo(214, 72, 240, 92, 234, 150);
        path.cubicTo(220, 116, 204, 104, 180, 104);
        path.cubicTo(154, 104, 138, 118, 126, 150);
        path.close();
        c.drawPath(path, p);
        p.setShader(null);
        p.setColor(h);
        // Four flat circles along the hairline give the curls a bumpy fringe, with two small
        // highlight dots.
        c.drawCircle(138, 108, 15, p); c.drawCircle(160, 94, 16, p); c.drawCircle(202, 94, 16, p); c.drawCircle(224, 110, 14, p);
        p.setColor(hi);
        c.drawCircle(142, 102, 5, p); c.drawCircle(206, 92, 5, p);
        break;
      case LONG:
      default:
        // Swooping bangs over the forehead, then side hair.
        path.reset();
        path.moveTo(126, 152);
        path.cubicTo(120, 92, 146, 72, 180, 72);
        path.cubicTo(214, 72, 240, 92, 234, 152);
        path.cubicTo(220, 118, 204, 104, 180, 104);
        path.cubicTo(158, 104, 144, 118, 134, 152);
        path.close();
        c.drawPath(path, p);
        p.setShader(null);
        p.setColor(h);
        // The sweeping bang over the forehead, followed by two side locks that fall past the jaw
        // to y 268.
        path.reset(); path.moveTo(134, 112); path.cubicTo(150, 98, 178, 94, 206, 108); path.cubicTo(222, 116, 228, 132, 230, 146); path.cubicTo(212, 118, 190, 108, 164, 110); path.cubicTo(150, 112, 140, 120, 134, 132); path.close();
        c.drawPath(path, p);
        path.reset(); path.moveTo(142, 116); path.cubicTo(128, 160, 124, 220, 120, 268); path.cubicTo(136, 240, 142, 190, 150, 148); path.close();
        c.drawPath(path, p);
        path.reset(); path.moveTo(218, 116); path.cubicTo(232, 160, 236, 220, 240, 268); path.cubicTo(224, 240, 218, 190, 210, 148); path.close();
        c.drawPath(path, p);
        p.setColor(hi);
        // One thin highlight strand on the left lock; the paint goes back to FILL right after.
        p.setStyle(Paint.Style.STROKE); p.setStrokeWidth(2f); p.setStrokeCap(Paint.Cap.ROUND);
        path.reset(); path.moveTo(144, 132); path.cubicTo(134, 172, 131, 216, 128, 252); c.drawPath(path, p);
        p.setStyle(Paint.Style.FILL);
        break;
    }
    p.setShader(null);
  }

  /**
   * Draws the face details on top of the face and front hair: optional eyeshadow, eyes, brows,
   * nose, cheek color and lips. The makeup style decides the colors through makeupColor and
   * lipColor.
   */
  private void drawFeatures(Canvas c) {
    int makeup = makeupColor();
    int lip = lipColor();
    // Eyeshadow appears only for BOLD and GLAM, at about 31 percent opacity (alpha 80). GLAM adds
    // gold sparkle dots on top.
    if (look.getMakeup() == Look.Makeup.BOLD || look.getMakeup() == Look.Makeup.GLAM) {
      p.setColor(withAlpha(makeup, 80));
      c.drawOval(143, 136, 170, 149, p);
      c.drawOval(190, 136, 217, 149, p);
      if (look.getMakeup() == Look.Makeup.GLAM) {
        p.setColor(0x99FFD166);
        c.drawCircle(154, 139, 2.5f, p); c.drawCircle(162, 143, 1.8f, p);
        c.drawCircle(200, 139, 2.5f, p); c.drawCircle(208, 143, 1.8f, p);
      }
    }

    drawEye(c, 158, 154);
    drawEye(c, 202, 154);

    p.setColor(0xFF4A2B38);
    p.setStyle(Paint.Style.STROKE);
    p.setStrokeWidth(2.2f);
    p.setStrokeCap(Paint.Cap.ROUND);
    path.reset(); path.moveTo(146, 135); path.cubicTo(154, 129, 166, 130, 172, 136); c.drawPath(path, p);
    path.reset(); path.moveTo(188, 136); path.cubicTo(194, 130, 206, 129, 214, 135); c.drawPath(path, p);
    // The nose is a thin translucent stroke that hooks back to the right.
    p.setColor(0x553A2030);
    p.setStrokeWidth(1.8f);
    path.reset(); path.moveTo(178, 160); path.cubicTo(175, 168, 174, 173, 179, 176); path.cubicTo(181, 177, 183, 176, 184, 175); c.drawPath(path, p);
    p.setStyle(Paint.Style.FILL);

    // Cheek color is drawn for every makeup style; only its color changes, at alpha 70, about 27
    // percent.
    p.setColor(withAlpha(makeup, 70));
    c.drawCircle(143, 178, 14, p);
    c.drawCircle(217, 178, 14, p);

    p.setColor(lip);
    path.reset(); path.moveTo(168, 190); path.cubicTo(174, 186, 186, 186, 192, 190); path.cubicTo(186, 194, 174, 194, 168, 190); path.close();
    c.drawPath(path, p);
    // The lower lip uses an 82 percent shade of the lip color, so it reads darker than the upper
    // lip.
    p.setColor(shade(lip, 0.82f));
    path.reset(); path.moveTo(169, 192); path.cubicTo(176, 198, 184, 198, 191, 192); path.cubicTo(185, 196, 175, 196, 169, 192); path.close();
    c.drawPath(path, p);
  }

  /**
   * Layers one eye around (x, y): white, iris, pupil, then a catchlight offset up and left. It
   * finishes with upper and lower lid strokes that share endpoints, so together they outline an
   * almond shape.
   */
  private void drawEye(Canvas c, float x, float y) {
    p.setColor(0xFFFFF8FA);
    oval.set(x - 12f, y - 7f, x + 12f, y + 7f);
    c.drawOval(oval, p);
    p.setColor(0xFF5B3A2E);
    c.drawCircle(x, y, 6.5f, p);
    p.setColor(0xFF2A101C);
    c.drawCircle(x, y, 3.4f, p);
    p.setColor(Color.WHITE);
    c.drawCircle(x - 2.2f, y - 2.2f, 1.8f, p);
    p.setColor(0xFF2A101C);
    p.setStyle(Paint.Style.STROKE);
    p.setStrokeWidth(2.4f);
    p.setStrokeCap(Paint.Cap.ROUND);
    path.reset(); path.moveTo(x - 13f, y - 1f); path.cubicTo(x - 7f, y - 10f, x + 7f, y - 10f, x + 13f, y - 2f); c.drawPath(path, p);
    path.reset(); path.moveTo(x - 13f, y - 1f); path.cubicTo(x - 7f, y + 6f, x + 7f, y + 6f, x + 13f, y - 2f); c.drawPath(path, p);
    p.setStyle(Paint.Style.FILL);
  }

  /**
   * Adds the selected accessory over everything else; the default case draws nothing.
   */
  private void drawAccessory(Canvas c) {
    switch (look.getAccessory()) {
      case EARRINGS:
        p.setColor(0xFFFFD166);
        c.drawCircle(127, 170, 4.5f, p);
        c.drawCircle(233, 170, 4.5f, p);
        p.setColor(0xFFFFE7A8);
        c.drawCircle(127, 178, 3, p);
        c.drawCircle(233, 178, 3, p);
        break;
      case TIARA:
        p.setColor(0xFFFFD166);
        path.reset();
        path.moveTo(144, 92); path.lineTo(158, 68); path.lineTo(170, 88); path.lineTo(180, 58); path.lineTo(190, 88); path.lineTo(202, 68); path.lineTo(216, 92); path.close();
        c.drawPath(path, p);
        p.setColor(0xFFFFF0B8);
        c.drawCircle(158, 70, 4, p); c.drawCircle(180, 60, 5, p); c.drawCircle(202, 70, 4, p);
        p.setColor(0xFFFF7FB6);
        c.drawCircle(180, 80, 3, p);
        break;
      case GLASSES:
        p.setColor(0xCCFFD166);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(2.2f);
        // Glasses: the frames are stroked, joined by a small curved bridge, then the same ovals
        // are filled with a faint white wash as lens glare.
        oval.set(142, 143, 174, 166); c.drawOval(oval, p);
        oval.set(186, 143, 218, 166); c.drawOval(oval, p);
        path.reset();
        path.moveTo(174, 153); path.quadTo(180, 149, 186, 153); c.drawPath(path, p);
        p.setStyle(Paint.Style.FILL);
        p.setColor(0x22FFFFFF);
        oval.set(142, 143, 174, 166); c.drawOval(oval, p);
        oval.set(186, 143, 218, 166); c.drawOval(oval, p);
        break;
      case BOW:
        p.setColor(0xFFFF7FB6);
        path.reset();
        // The bow sits on the right side of the head as two loops in one path, with a knot of two
        // circles at its center.
        path.moveTo(222, 94); path.cubicTo(238, 78, 252, 88, 238, 106); path.cubicTo(250, 112, 244, 126, 226, 112); path.close();
        c.drawPath(path, p);
        p.setColor(0xFFFFB3D1);
        c.drawCircle(226, 103, 6, p);
        p.setColor(0xFFFF7FB6);
        c.drawCircle(226, 103, 3.5f, p);
        break;
      case NECKLACE:
        p.setColor(0xFFFFD166);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(2.4f);
        // The necklace chain is a stroked curve across the collarbone, with a two-tone pendant at
        // its lowest point.
        path.reset(); path.moveTo(158, 232); path.cubicTo(168, 244, 192, 244, 202, 232); c.drawPath(path, p);
        p.setStyle(Paint.Style.FILL);
        p.setColor(0xFFFFE7A8);
        c.drawCircle(180, 245, 5, p);
        p.setColor(0xFFFF7FB6);
        c.drawCircle(180, 245, 2.5f, p);
        break;
      default:
        break;
    }
  }

  /**
   * Returns the color for eyeshadow and cheeks. Any style not listed, including the default look,
   * uses the pink fallback.
   */
  private int makeupColor() {
    switch (look.getMakeup()) {
      case BOLD: return 0xFFC2185B;
      case GLAM: return 0xFF8E6BD9;
      case NUDE: return 0xFFE8B894;
      default: return 0xFFFF8FB6;
    }
  }

  /**
   * Returns the lip color, following the same style-to-color pattern as makeupColor.
   */
  private int lipColor() {
    switch (look.getMakeup()) {
      case BOLD: return 0xFFC2185B;
      case GLAM: return 0xFF9C2C5B;
      case NUDE: return 0xFFD98C7A;
      default: return 0xFFE85D86;
    }
  }

  /**
   * Drawn after the canvas is restored, so it covers the full view in pixels. It stays transparent
   * out to 64 percent of a radius of 0.78 × the longer side, then darkens. For a 1080 by 1920 view
   * the radius is about 1498 px, so darkening starts about 958 px from the center at (540, 864).
   */
  private void drawVignette(Canvas c, float w, float h) {
    p.setAlpha(255);
    p.setShader(new RadialGradient(w * 0.5f, h * 0.45f, Math.max(w, h) * 0.78f,
        new int[] { Color.TRANSPARENT, Color.TRANSPARENT, 0x44000000 },
        new float[] { 0f, 0.64f, 1f }, Shader.TileMode.CLAMP));
    c.drawRect(0, 0, w, h, p);
    p.setShader(null);
  }

  // ---- support drawing helpers -------------------------------------------------

  private void drawHeart(Canvas c, float cx, float cy, float size) {
    // Draws a heart centered near (cx, cy) with two mirrored cubics from the bottom point up to a
    // dip at cy − 0.34 × size. For size 16 the point is at cy + 5.12, the dip at cy − 5.44, and
    // the lobe control points at cy − 14.72. It uses the paint's current color.
    float bottom = cy + size * 0.32f;
    float side = cy - size * 0.42f;
    float lobe = size * 0.52f;
    float top = cy - size * 0.92f;
    path.reset();
    path.moveTo(cx, bottom);
    path.cubicTo(cx - size, side, cx - lobe, top, cx, cy - size * 0.34f);
    path.cubicTo(cx + lobe, top, cx + size, side, cx, bottom);
    path.close();
    c.drawPath(path, p);
  }

  /**
   * Draws a four-pointed star: tips at distance r along the axes, with inner corners at (±0.28r,
   * ±0.28r), eight vertices in all. It uses the current paint color.
   */
  private void drawStar(Canvas c, float cx, float cy, float r) {
    path.reset();
    path.moveTo(cx, cy - r);
    path.lineTo(cx + r * 0.28f, cy - r * 0.28f);
    path.lineTo(cx + r, cy);
    path.lineTo(cx + r * 0.28f, cy + r * 0.28f);
    path.lineTo(cx, cy + r);
    path.lineTo(cx - r * 0.28f, cy + r * 0.28f);
    path.lineTo(cx - r, cy);
    path.lineTo(cx - r * 0.28f, cy - r * 0.28f);
    path.close();
    c.drawPath(path, p);
  }

  /**
   * Draws a flower with five petals at 72-degree steps around a circle of radius r, each petal
   * 0.62r across, and a center disc of 0.45r. It overwrites the paint color, so callers must set
   * their color again afterward.
   */
  private void drawFlower(Canvas c, float x, float y, float r) {
    p.setColor(0xFFFFF4C2);
    for (int i = 0; i < 5; i++) {
      double a = Math.PI * 2 * i / 5.0;
      c.drawCircle(x + (float) Math.cos(a) * r, y + (float) Math.sin(a) * r, r * 0.62f, p);
    }
    p.setColor(0xFFFFD166);
    c.drawCircle(x, y, r * 0.45f, p);
  }

  /**
   * Darkens a color by multiplying each RGB channel by factor and truncating, so a red channel of
   * 200 with factor 0.72 becomes 144. The clamps keep factors above 1 from overflowing 255. The
   * result is always fully opaque, whatever the input alpha.
   */
  private static int shade(int color, float factor) {
    int r = Math.min(255, Math.max(0, (int) (Color.red(color) * factor)));
    int g = Math.min(255, Math.max(0, (int) (Color.green(color) * factor)));
    int b = Math.min(255, Math.max(0, (int) (Color.blue(color) * factor)));
    return Color.rgb(r, g, b);
  }

  /**
   * Linear mix from a (t = 0) to b (t = 1), one channel at a time, truncated. A channel of 100
   * mixed toward white (255) with t = 0.18 gives 100 × 0.82 + 255 × 0.18 = 127.9, which becomes
   * 127. The result is always opaque.
   */
  private static int blend(int a, int b, float t) {
    float inv = 1f - t;
    return Color.rgb(
        (int) (Color.red(a) * inv + Color.red(b) * t),
        (int) (Color.green(a) * inv + Color.green(b) * t),
        (int) (Color.blue(a) * inv + Color.blue(b) * t));
  }

  /**
   * Keeps the RGB bits and replaces the top byte with a. A value of 80 gives about 31 percent
   * opacity; values of 128 or more make the int negative, which is still a valid ARGB color.
   */
  private static int withAlpha(int color, int a) {
    return (color & 0x00FFFFFF) | (a << 24);
  }
}
