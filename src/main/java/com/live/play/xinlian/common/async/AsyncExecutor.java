/*
 * Runs background tasks on one shared pool of four threads. startPool must be called before
 * execute, since execute quietly drops tasks while no pool exists or after shutdown.
 */
package com.live.play.xinlian.common.async;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public class AsyncExecutor {

    private ExecutorService executor;

    public static AsyncExecutor getInstance(){
        return SingletonHolder.instance;
    }

    private AsyncExecutor(){

    }

    public void startPool(){
        if(executor == null){
            executor = Executors.newFixedThreadPool( 4 );
        }
    }

    /**
     * 执行异步的runable
     * @param runnable
     */
    public void execute(Runnable runnable){
        try{
            if(executor!=null && !executor.isShutdown()){
                executor.execute( runnable );
            }
        }catch (RejectedExecutionException e){
            // The cast holds because Executors.newFixedThreadPool returns a ThreadPoolExecutor;
            // the task is dropped after logging.
            Log.d("Aysnc", "[executeRunable]: current alive thread count = "+ ((ThreadPoolExecutor)executor).getActiveCount());
            e.printStackTrace();
        }

    }

    public void shutdown(){
        if(executor!=null && !executor.isShutdown()){
            executor.shutdown();
            // Nulling the field lets a later startPool make a fresh pool, while tasks already
            // queued still run.
            executor = null;
        }
    }

    //静态内部类单例
    private static class SingletonHolder{
        private static AsyncExecutor instance = new AsyncExecutor();
    }
}
