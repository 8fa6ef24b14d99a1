package unnamed;

// SKELETON: compiles only; its issue fills it.
public abstract class StickerItem {
}
