package feature;

/** The paid AI features, by the scene code the plan's credit prices are listed under (supportScenes). */
public enum AiAssistantQueryType {
    AI_ARENA(1),
    AI_STICKER(2);

    private final int typeCode;

    AiAssistantQueryType(int typeCode) {
        this.typeCode = typeCode;
    }

    public int getTypeCode() {
        return typeCode;
    }
}
