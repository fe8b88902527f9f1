package app.velvolia;

public class Restock
{
    /**
     * True while food is needed: the supplies task then leaves the tick to the cave navigation's food run.
     */
    public static boolean handle()
    {
        return VelvoLiaTask.needsFood();
    }
}
