// Stand-in for the Spigot 1.8.8 server (see README): only what KnockIt calls, with working code.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Runs tasks by ticks on the console's thread: each tick, the due tasks in the order they are due,
 * the asynchronous ones too.
 */
public class StandInScheduler implements BukkitScheduler {
	private final List<Task> tasks = new ArrayList<>();
	private long tick;
	private int nextId = 1;

	private class Task implements BukkitTask {
		private final int id = nextId++;
		private final Runnable runnable;
		private final long period;
		private long due;
		private boolean cancelled;

		Task(Runnable runnable, long delay, long period) {
			this.runnable = runnable;
			this.due = tick + Math.max(1, delay);
			this.period = period;
		}

		public int getTaskId() {
			return id;
		}

		public void cancel() {
			cancelled = true;
		}
	}

	private Task add(Runnable runnable, long delay, long period) {
		Task task = new Task(runnable, delay, period);
		tasks.add(task);
		return task;
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return add(task, delay, 0);
	}

	public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
		return add(task, delay, 0);
	}

	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		return add(task, delay, Math.max(1, period));
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return runTaskTimer(plugin, task, delay, period).getTaskId();
	}

	/**
	 * One tick passes. A task that throws is printed, and the others still run.
	 */
	void tick() {
		tick++;
		List<Task> due = new ArrayList<>();
		for (Task task : tasks) {
			if (task.due <= tick) {
				due.add(task);
			}
		}
		due.sort((a, b) -> a.due != b.due ? Long.compare(a.due, b.due) : a.id - b.id);
		for (Task task : due) {
			if (task.cancelled) {
				continue;
			}
			try {
				task.runnable.run();
			} catch (Throwable e) {
				StandInServer.error("task " + task.runnable.getClass().getName(), e);
			}
			if (task.period > 0) {
				task.due = tick + task.period;
			} else {
				task.cancelled = true;
			}
		}
		tasks.removeIf(task -> task.cancelled);
	}
}
